/*
 * Builds a Single per request that, on subscribe, opens an HTTP connection, parses the JSON body
 * with Gson into the given type and disconnects; Service supplies the URL and the target type.
 */
package network;

import android.net.Uri;

import com.android.tvshowsandmvies.models.movies.MovieVideo;
import com.android.tvshowsandmvies.models.movies.NewModel.Category;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.rxjava3.core.Single;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The movie API. baseUrl is a setting: the system property api.base.url, or else the stand-in
 * server on this machine. Each request runs when it is subscribed, on the scheduler the caller
 * gives.
 */
public final class ApiClient {
    /**
     * Joined to paths with no separator, so it must end in a slash; it is read when a request
     * method is called, not on subscribe.
     */
    public static String baseUrl = System.getProperty("api.base.url", "http://localhost:8080/");
    public static final Service service = new Service();
    private static final Gson gson = new Gson();

    private ApiClient() {
    }

    public static final class Service {
        public Single<List<Category>> getMovieCategories(String authId, String appName) {
            String url = baseUrl + "getMovieCategories?auth_id=" + Uri.encode(authId) + "&app_name=" + Uri.encode(appName);
            // The anonymous TypeToken keeps List<Category> at runtime, so Gson builds Category
            // elements.
            return get(url, new TypeToken<List<Category>>() {}.getType());
        }

        public Single<List<MovieVideo>> getMoviesByUrl(String url) {
            return get(url, new TypeToken<List<MovieVideo>>() {}.getType());
        }
    }

    private static <T> Single<T> get(String url, Type type) {
        return Single.fromCallable(() -> {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // HttpURLConnection throws from getInputStream for an HTTP error status, and that,
            // like a JSON mismatch, becomes the Single's error.
            try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                return gson.<T>fromJson(reader, type);
            } finally {
                connection.disconnect();
            }
        });
    }
}
