/*
 * Single-method callback that receives one int value.
 */
package app.screens;

public interface OnValueListener {
    void onValueChanged(int value);

}
