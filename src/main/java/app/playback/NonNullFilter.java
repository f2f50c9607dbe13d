package app.playback;

import app.history.data.BaseResponse;

/**
 * Passes on only non-null upload responses. The response body is not inspected.
 */
public class NonNullFilter implements e.a.v.f_2 {
    public NonNullFilter(UploadHistoryMapper uploadHistoryMapper) {
    }

    @Override
    public Object apply(Object obj) {
        return ((BaseResponse) obj) != null;
    }
}
