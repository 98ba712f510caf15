// Stand-in for the HTTP client's URL builder (okhttp's HttpUrl.Builder, renamed): what the request
// builder folded into viewbinding.ItemBinding calls.
package http;

import java.net.URI;

/** Parses a URL, alone or against a base, and accepts only http and https with a host. */
public final class UrlBuilder {
    private URI uri;

    public UrlBuilder parse(ParsedUrl base, String input) {
        // URI throws IllegalArgumentException on characters such as spaces, whereas OkHttp
        // percent-encodes them.
        URI parsed = base == null ? URI.create(input.trim()) : base.uri.resolve(input.trim());
        String scheme = parsed.getScheme();
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            throw new IllegalArgumentException("Expected URL scheme 'http' or 'https' but was '" + scheme + "'");
        }
        if (parsed.getHost() == null) throw new IllegalArgumentException("Invalid URL host: " + input);
        this.uri = parsed;
        return this;
    }

    public ParsedUrl build() {
        if (uri == null) throw new IllegalStateException("url == null");
        return new ParsedUrl(uri);
    }
}
