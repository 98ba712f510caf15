// Stand-in for the HTTP client's request body type (okhttp's RequestBody, renamed): the request
// builder folded into viewbinding.ItemBinding only passes it on.
package http;

/** The body of a request. */
public abstract class RequestPayload {
}
