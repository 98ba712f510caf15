package app.ui.scroll;

/** A place the screen can be brought to. */
public interface ScrollTarget {
}
