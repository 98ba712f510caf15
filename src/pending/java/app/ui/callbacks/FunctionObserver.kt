/*
 * Adapts a function to an androidx.lifecycle Observer and implements FunctionAdapter, so two
 * wrappers around the same function compare equal. kind decides which function type the delegate
 * is cast to before it is called, returned or hashed: 0 is OnSuccessCallback, 2 ActionLambda, 1
 * and 3 to 5 ItemClickHandler, and anything else LocationCallback. A delegate whose type does not
 * match its kind throws ClassCastException on first use.
 */
package app.ui.callbacks

import app.dispatch2.ActionLambda
import androidx.lifecycle.Observer
import app.map.location.LocationCallback
import kotlin.jvm.internal.FunctionAdapter
import shared.ItemClickHandler
import shared.OnSuccessCallback

class FunctionObserver(
    val kind: Int, val delegate: (Any?) -> Unit


) : Observer<Any?>, FunctionAdapter {


    /**
     * Every emitted value, null included, is passed unchanged to the delegate; kind only decides
     * the cast.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0->(delegate as OnSuccessCallback).invoke(value)
            1->(delegate as ItemClickHandler).invoke(value)
            2->(delegate as ActionLambda).invoke(value)
            3->(delegate as ItemClickHandler).invoke(value)
            4->(delegate as ItemClickHandler).invoke(value)
            5->(delegate as ItemClickHandler).invoke(value)
            else->  (delegate as LocationCallback).invoke(value)
        }
    }

    /**
     * Every branch returns the same delegate object; the per-kind cast only checks its type.
     */
    override val functionDelegate: Function<*>
        get() = when(kind){
            0->{
                delegate as OnSuccessCallback
            }
            1->{
                delegate as ItemClickHandler
            }
            2->{

                delegate as ActionLambda
            }
            3->{
                delegate as ItemClickHandler
            }
            4->{
                delegate as ItemClickHandler
            }
            5->{

                delegate as ItemClickHandler
            }
            else->{
                delegate as LocationCallback
            }
        }




    /**
     * All branches use one test: other must be an Observer and a FunctionAdapter whose
     * functionDelegate equals this delegate. kind is not compared, so wrappers with different
     * kinds but the same delegate are equal.
     */
    override fun equals(other: Any?): Boolean {
        return when(kind){
            0->{
                other is Observer<*> &&
                        other is FunctionAdapter &&
                        delegate.equals(other.functionDelegate)

            }
            1->{
                other is Observer<*> &&
                        other is FunctionAdapter &&
                        delegate.equals(other.functionDelegate)
            }
            2->{
                other is Observer<*> &&
                        other is FunctionAdapter &&
                        delegate.equals(other.functionDelegate)
            }
            3->{
                other is Observer<*> &&
                        other is FunctionAdapter &&
                        delegate.equals(other.functionDelegate)
            }
            4->{
                other is Observer<*> &&
                        other is FunctionAdapter &&
                        delegate.equals(other.functionDelegate)
            }
            5->{
                other is Observer<*> &&
                        other is FunctionAdapter &&
                        delegate.equals(other.functionDelegate)

            }
            else->{
                other is Observer<*> &&
                        other is FunctionAdapter &&
                        delegate.equals(other.functionDelegate)
            }
        }

    }
    /**
     * Hashes the delegate itself, so wrappers that are equal hash alike; unlike equals, a kind
     * that does not fit the delegate's type throws here on the cast.
     */
    override fun hashCode(): Int {
        return when (kind) {
            0->(delegate as OnSuccessCallback).hashCode()
            1->(delegate as ItemClickHandler).hashCode()
            2->(delegate as ActionLambda).hashCode()
            3->(delegate as ItemClickHandler).hashCode()
            4->(delegate as ItemClickHandler).hashCode()
            5->(delegate as ItemClickHandler).hashCode()
            else->(delegate as LocationCallback).hashCode()
        }
    }
}
