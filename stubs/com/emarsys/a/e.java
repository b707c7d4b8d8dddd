// Stand-in for Emarsys (push and marketing, not served): its configuration, under the names the code calls:
// a_2 = the builder with a(application), a(application code), a(contact field id), b(application key), a() = build.
package com.emarsys.a;

import android.app.Application;

public class e {
    public final Application application;
    public final String applicationCode;
    public final int contactFieldId;
    public final String applicationKey;

    e(Application application, String applicationCode, int contactFieldId, String applicationKey) {
        this.application = application;
        this.applicationCode = applicationCode;
        this.contactFieldId = contactFieldId;
        this.applicationKey = applicationKey;
    }

    public static class a_2 {
        private Application application;
        private String applicationCode;
        private int contactFieldId;
        private String applicationKey;

        public a_2 a(Application application) {
            this.application = application;
            return this;
        }

        public a_2 a(String applicationCode) {
            this.applicationCode = applicationCode;
            return this;
        }

        public a_2 a(int contactFieldId) {
            this.contactFieldId = contactFieldId;
            return this;
        }

        public a_2 b(String applicationKey) {
            this.applicationKey = applicationKey;
            return this;
        }

        public e a() {
            return new e(application, applicationCode, contactFieldId, applicationKey);
        }
    }
}
