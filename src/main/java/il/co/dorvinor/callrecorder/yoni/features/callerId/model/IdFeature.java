package il.co.dorvinor.callrecorder.yoni.features.callerId.model;

/**
 * One page of the caller-ID onboarding pager: the drawable shown as its banner.
 */
public class IdFeature {

    public final int bannerId;

    public IdFeature(int bannerId) {
        this.bannerId = bannerId;
    }
}
