// Stand-in for Google Mobile Ads internals (not served): a reward item (type and amount) as the
// rewarded-ad binder hands it over (RewardItemStub implements it).
package unnamed;

public interface RewardPayload {
    int getAmount();

    String getType();
}
