/*
 * Forwards a row click to the owning OptionListAdapter's listener with the stored argument string.
 * Both mode values take the same path, and the listener is looked up at click time, not at
 * construction.
 */
package app.adapters;

public final class InvokeClickListener implements android.view.View.OnClickListener {
    public final int mode;
    public final OptionListAdapter owner;
    public final String argument;
    @Override
    public final void onClick(android.view.View view) {
        switch (mode) {
            case 0: owner.getListener().invoke(argument); break;
            default: owner.getListener().invoke(argument); break;
        }
    }
    public InvokeClickListener(OptionListAdapter owner, String argument, int mode) { this.mode = mode; this.owner = owner; this.argument = argument; }
}
