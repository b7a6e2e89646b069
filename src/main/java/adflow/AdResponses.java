package adflow;

public final class AdResponses {

    private AdResponses() {
    }

    public static boolean isSuccess(AdResponse response) {
        return response instanceof AdResponse.Success;
    }
}
