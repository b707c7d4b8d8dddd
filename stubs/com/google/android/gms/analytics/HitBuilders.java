// Stand-in for Google Analytics (not served), under the names the code calls: a_2 = an event hit with a(category),
// b(action), c(label); d = a screen view with a(index, value) custom dimensions; a() builds either.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {
    public static class a_2 {
        private final Map<String, String> hit = new HashMap<>();

        public a_2() {
            hit.put("t", "event");
        }

        public a_2 a(String category) {
            hit.put("ec", category);
            return this;
        }

        public a_2 b(String action) {
            hit.put("ea", action);
            return this;
        }

        public a_2 c(String label) {
            hit.put("el", label);
            return this;
        }

        public Map<String, String> a() {
            return new HashMap<>(hit);
        }
    }

    public static class d {
        private final Map<String, String> hit = new HashMap<>();

        public d() {
            hit.put("t", "screenview");
        }

        public d a(int index, String dimension) {
            hit.put("cd" + index, dimension);
            return this;
        }

        public Map<String, String> a() {
            return new HashMap<>(hit);
        }
    }
}
