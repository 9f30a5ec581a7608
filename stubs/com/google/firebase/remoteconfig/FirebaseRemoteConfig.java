/*
 * fetch completes at once from a local file, whereas the real service fetches asynchronously over
 * the network.
 */
package com.google.firebase.remoteconfig;

import android.app.Application;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Replacement for the Remote Config service. Its server is a JSON file of key to string value, at the path in the system property "stubs.remoteconfig"
 * (default stubs/remote-config.json). Fetched values take effect once activated; until then a key
 * reads its default from the app's XML defaults map, else "".
 */
public class FirebaseRemoteConfig {

    public static final String SERVER_PROPERTY = "stubs.remoteconfig";

    private static FirebaseRemoteConfig instance;

    private final Application application;
    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    private Map<String, String> fetched;

    private FirebaseRemoteConfig(Application application) {
        this.application = application;
    }

    /** One for the running application. */
    public static synchronized FirebaseRemoteConfig getInstance() {
        Application application = currentApplication();
        if (instance == null || instance.application != application) {
            instance = new FirebaseRemoteConfig(application);
        }
        return instance;
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Reads the entries (key, value) of an XML defaults map. */
    public void setDefaults(int xmlResId) {
        try (XmlResourceParser parser = application.getResources().getXml(xmlResId)) {
            String tag = null, key = null, value = null;
            for (int event = parser.getEventType(); event != XmlResourceParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlResourceParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlResourceParser.TEXT && "key".equals(tag)) {
                    key = parser.getText();
                } else if (event == XmlResourceParser.TEXT && "value".equals(tag)) {
                    value = parser.getText();
                } else if (event == XmlResourceParser.END_TAG) {
                    tag = null;
                    if ("entry".equals(parser.getName()) && key != null) {
                        defaults.put(key, value == null ? "" : value);
                        key = null;
                        value = null;
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("unreadable defaults map " + xmlResId, e);
        }
    }

    /** Reads the server file; the task fails when it is missing or unreadable. */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        // The cacheExpirationSeconds argument is ignored and the file is reread on every call,
        // whereas the real fetch reuses cached values younger than that age.
        File server = new File(System.getProperty(SERVER_PROPERTY, "stubs/remote-config.json"));
        try {
            JSONObject values = new JSONObject(new String(Files.readAllBytes(server.toPath()), StandardCharsets.UTF_8));
            Map<String, String> read = new HashMap<>();
            for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
                String key = keys.next();
                read.put(key, values.getString(key));
            }
            fetched = read;
            return Tasks.forResult(null);
        } catch (Exception e) {
            // The task fails with the raw read or parse exception, not a
            // FirebaseRemoteConfigFetchException as in the real service.
            return Tasks.forException(e);
        }
    }

    /** True when there were fetched values to activate. */
    public boolean activateFetched() {
        if (fetched == null) {
            return false;
        }
        active.clear();
        active.putAll(fetched);
        fetched = null;
        return true;
    }

    public String getString(String key) {
        if (active.containsKey(key)) {
            return active.get(key);
        }
        return defaults.containsKey(key) ? defaults.get(key) : "";
    }
}
