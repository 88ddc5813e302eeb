/*
 * Type 0 needs a non-null AdWebView that has a video view, and every other type needs only a
 * non-null AdWebView. On success the same stored PendingResult is returned, whatever the input. On
 * failure a MediationException with code 1 is thrown.
 */
package unnamed;

/**
 * Checks that the ad response carries the expected view before passing on the stored result.
 */
public final class ResponseViewValidator implements AsyncValidator {
  public final int type;
  public final PendingResult result;

  public ResponseViewValidator(PendingResult result, int type) {
    this.type = type;
    this.result = result;
  }
  @Override
  public final ListenableResult validate(Object object) throws MediationException {
    switch (type) {
      case 0:
        // The cast runs before the null check, so a non-null input of another type throws
        // ClassCastException.
        AdWebView adResponse = (AdWebView) object;
        if (adResponse == null || adResponse.getVideoView() == null) {
          throw new MediationException(
              "Retrieve video view in html5 ad response failed.",
              1);
        }
        return result;
      default:
        adResponse = (AdWebView) object;
        if (adResponse == null) {
          throw new MediationException(
              "Retrieve Web View from image ad response failed.",
              1);
        }
        return result;
    }
  }
}
