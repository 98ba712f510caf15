// Stand-in for the HTTP client's URL class (okhttp's HttpUrl, renamed): what the request builder
// folded into viewbinding.ItemBinding calls.
package http;

import java.net.URI;

/** An http or https URL that UrlBuilder has checked. */
public final class ParsedUrl {
    public final URI uri;

    public ParsedUrl(URI uri) {
        this.uri = uri;
    }

    @Override
    public String toString() {
        return uri.toString();
    }
}
