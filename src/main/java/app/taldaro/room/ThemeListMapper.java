/*
 * Mapping step of the theme-list request: returns the ApiResponse payload cast to a raw List and
 * leaves element types to ThemeListConsumer.
 */
package app.taldaro.room;

import app.history.data.ApiResponse;

import java.util.List;

public class ThemeListMapper implements io.reactivex.functions.Function {

    public ThemeListMapper(ThemeViewModel viewModel) {}

    @Override
    public Object apply(Object apiResponse) {
        return (List) ((ApiResponse) apiResponse).getData();
    }
}
