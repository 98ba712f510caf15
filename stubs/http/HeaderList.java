// Stand-in for the HTTP client's header builder (okhttp's Headers.Builder, renamed): what the
// request builder folded into viewbinding.ItemBinding calls.
package http;

import java.util.ArrayList;
import java.util.List;

/** Header names and values in the order added, name then value. */
public final class HeaderList {
    public final List<String> namesAndValues;

    public HeaderList(int initialCapacity, byte unused) {
        this.namesAndValues = new ArrayList<>(initialCapacity);
    }

    /** Adds a "Name: value" line; a line without a colon or without a name is refused. */
    public void add(String line) {
        int colon = line.indexOf(':');
        if (colon == -1) throw new IllegalArgumentException("Unexpected header: " + line);
        String name = line.substring(0, colon).trim();
        if (name.isEmpty()) throw new IllegalArgumentException("name is empty");
        // Characters go unchecked; OkHttp refuses names or values with characters outside
        // printable ASCII (tab is allowed in values).
        namesAndValues.add(name);
        namesAndValues.add(line.substring(colon + 1).trim());
    }
}
