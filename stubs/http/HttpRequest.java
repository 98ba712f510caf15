// Stand-in for the HTTP client's request class (okhttp's Request, renamed): what the request
// builder folded into viewbinding.ItemBinding calls.
package http;

import viewbinding.ItemBinding;

/** A request as the builder left it: URL, method, headers, body and tags. */
public final class HttpRequest {
    public final ParsedUrl url;
    public final String method;
    public final HeaderList headers;
    public final RequestPayload body;
    public final Object tags;

    public HttpRequest(ItemBinding builder) {
        // A null URL is kept, whereas OkHttp never builds a request without one.
        this.url = (ParsedUrl) builder.root;
        this.method = (String) builder.method;
        this.headers = (HeaderList) builder.headers;
        this.body = (RequestPayload) builder.body;
        this.tags = builder.extra;
    }
}
