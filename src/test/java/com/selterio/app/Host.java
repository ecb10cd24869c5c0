/*
 * Provides what the job tests run on. One stub server per JVM publishes its base address as a
 * system property, and sign-in creates a user there and stores it in the app's preferences. idle
 * and waitFor drive the paused main looper. Activities started through start or follow have their
 * controllers recorded, so finishAll can destroy them and reset the singletons a test leaves
 * behind. start also reroutes Glide so only loopback image requests go out and the rest are listed
 * in outsideUrls, and screen prints the visible views that have ids or text.
 */
package com.selterio.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selterio.app.bean.User;
import com.selterio.app.global.Global;
import com.selterio.app.utils.SPManager;
import com.selterio.server.StubServer;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** The host's part: the server stand-in, the main looper, following screens and printing them. */
public class Host {
    /**
     * Created on first use and kept for the whole JVM, across test classes.
     */
    private static StubServer server;
    /**
     * Controllers in start order, so finishAll can destroy them newest first.
     */
    private static final List<ActivityController<?>> started = new ArrayList<>();

    /** One stand-in for the JVM; ApiRetrofit reads its address from api.base.url. */
    public static synchronized StubServer server() throws IOException {
        // Under synchronized, the server starts once even with several callers, and the property
        // is set before any caller gets the server.
        if (server == null) {
            server = StubServer.start();
            System.setProperty("api.base.url", server.baseUrl());
        }
        return server;
    }

    /** A new user on the stand-in, signed in there and in the app (as a login stores it). */
    public static User login(Context context, String username) throws IOException {
        // Every user gets the same password and a nickname made of a fixed prefix plus the user
        // name.
        Map<String, Object> record = server().createUser(username, "abc12345", "用户" + username);
        // The server side is signed in first, then the same record is stored in the app, so both
        // agree on the current user.
        server().signIn(record);
        return remember(context, record);
    }

    /** Stores the server's user record in the app, as a login does. */
    public static User remember(Context context, Map<String, Object> record) {
        Gson gson = new Gson();
        // The map goes to JSON and back into User, so only keys that match User's fields carry
        // over.
        User user = gson.fromJson(gson.toJson(record), User.class);
        SPManager.getInstance(context).setObject(context, Global.USER, user);
        return user;
    }

    public static void idle() {
        // Runs every task already due on the paused main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (network answers arrive on it), at most 10 s. */
    public static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        // Runs at most 200 rounds of idle, check and a 50 ms sleep, about 10 s in all; the sleep
        // gives network threads time to post answers. The check follows each idle, so a condition
        // that already holds returns in the first round.
        for (int i = 0; i < 200; i++) {
            idle();
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /** Runs the main looper until the stand-in has answered nothing for 300 ms (at most 10 s). */
    public static void settle() throws InterruptedException, IOException {
        StubServer s = server();
        // The wait's result is ignored, so it also returns after about 10 s if answers keep
        // coming.
        waitFor(() -> System.currentTimeMillis() - s.lastAnswered() > 300);
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // The Glide rerouting is in place before the activity can ask for any image.
        keepGlideOnThisMachine();
        // setup runs create, start and resume and makes the activity visible; the idle then runs
        // what those steps posted.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        started.add(controller);
        idle();
        return controller.get();
    }

    /** Destroys every activity started here, newest first, so the next test starts clean. */
    public static void finishAll() {
        // Newest first, so each screen is torn down before the one that started it.
        for (int i = started.size() - 1; i >= 0; i--) {
            try {
                // An activity the app already finished or destroyed throws here, and that is
                // ignored.
                started.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished
            }
        }
        started.clear();
        idle();
        // a new process each test: no broadcast receivers or image loader left from the last one
        try {
            // Clearing the private singleton field gives the next test's application a new manager
            // with no receivers from this one.
            Field f = LocalBroadcastManager.class.getDeclaredField("mInstance");
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Clearing glideApp after the teardown makes the next start register the loader again.
        Glide.tearDown();
        glideApp = null;
        outsideUrls.clear();
    }

    /**
     * The application the loader was last registered on; a different application means the
     * registration must be done again.
     */
    private static Context glideApp;
    /** image URLs on other hosts that the app asked for (refused) */
    public static final List<String> outsideUrls = java.util.Collections.synchronizedList(new ArrayList<>());

    /** Image loads from hosts other than this machine fail, as with no network; loopback ones go through. */
    private static void keepGlideOnThisMachine() {
        Context app = RuntimeEnvironment.getApplication();
        // Compared by identity: the same application means the loader is already in place.
        if (app == glideApp) {
            return;
        }
        glideApp = app;
        // Replacing the GlideUrl to InputStream loader covers every URL-based image load in the
        // app.
        Glide.get(app).getRegistry().replace(GlideUrl.class, InputStream.class, new ModelLoaderFactory<GlideUrl, InputStream>() {
            @Override
            public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
                ModelLoader<GlideUrl, InputStream> http = new HttpGlideUrlLoader.Factory().build(multiFactory);
                return new ModelLoader<GlideUrl, InputStream>() {
                    @Override
                    public LoadData<InputStream> buildLoadData(GlideUrl url, int width, int height, Options options) {
                        // Only loopback addresses with a port go to the normal HTTP loader.
                        if (url.toStringUrl().startsWith("http://127.0.0.1:")) {
                            return http.buildLoadData(url, width, height, options);
                        }
                        // Any other address gets a fetcher that records it and fails at once, so
                        // no request leaves the machine and tests can check which outside images
                        // were asked for.
                        return new LoadData<>(url, new DataFetcher<InputStream>() {
                            @Override
                            public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
                                outsideUrls.add(url.toStringUrl());
                                callback.onLoadFailed(new IOException("no network beyond this machine: " + url));
                            }

                            @Override
                            public void cleanup() {
                            }

                            @Override
                            public void cancel() {
                            }

                            @Override
                            public Class<InputStream> getDataClass() {
                                return InputStream.class;
                            }

                            @Override
                            public DataSource getDataSource() {
                                return DataSource.REMOTE;
                            }
                        });
                    }

                    @Override
                    public boolean handles(GlideUrl url) {
                        // Claiming every GlideUrl keeps all such loads on this loader.
                        return true;
                    }
                };
            }

            @Override
            public void teardown() {
            }
        });
    }

    /** Starts the activity that the given one started last, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from) throws ClassNotFoundException {
        // getNextStartedActivity removes the intent it returns, so each call follows a different
        // start; if nothing was started, next is null and this throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        // The class comes from the intent's component, so the intent must name one.
        Class<T> cls = (Class<T>) Class.forName(next.getComponent().getClassName());
        return start(cls, next);
    }

    public static View click(View root, int id) {
        View v = root.findViewById(id);
        // performClick calls the listener directly with no touch, and the idle runs what the click
        // posted.
        v.performClick();
        idle();
        return v;
    }

    public static String screen(Activity activity) {
        StringBuilder sb = new StringBuilder();
        dump(activity.getWindow().getDecorView(), "", sb);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog that was shown last but has since closed is left out.
        if (dialog != null && dialog.isShowing()) {
            sb.append("Dialog ").append(dialog.getClass().getSimpleName()).append('\n');
            dump(dialog.getWindow().getDecorView(), "  ", sb);
        }
        return sb.toString();
    }

    private static void dump(View v, String indent, StringBuilder sb) {
        // A view that is not visible is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        // Views without an id have a non-positive id; an id that is not a named resource throws on
        // lookup and is printed blank.
        if (v.getId() > 0) {
            try {
                id = " #" + v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException e) {
                id = "";
            }
        }
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
        // A view is printed only with an id or non-empty text, but its children are always visited
        // one indent deeper; text is wrapped in double quotes.
        if (!id.isEmpty() || (text != null && text.length() > 0)) {
            sb.append(indent).append(v.getClass().getSimpleName()).append(id);
            if (text != null && text.length() > 0) {
                sb.append(" \"").append(text).append('"');
            }
            sb.append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ", sb);
            }
        }
    }
}
