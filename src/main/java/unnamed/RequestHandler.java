/*
 * Contract for handlers that take a request, a response and a callback holder. They either return
 * nothing, or return a result and may throw mediation or protocol failures.
 */
package unnamed;

public interface RequestHandler {
	void handle(RequestData requestData, ResponseData responseData, CallbackHolder callbackHolder);

	Object handleWithResult(RequestData requestData, ResponseData responseData, CallbackHolder callbackHolder) throws MediationException, ProtocolException;
}
