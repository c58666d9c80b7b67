// Stand-in for the Facebook SDK's FacebookSdk (com.facebook): the real one needs packages that are not
// served and reports to Facebook's servers. It keeps the application id.
package com.facebook;

public final class FacebookSdk {
    private static volatile String m_applicationId = null;

    public static void setApplicationId(String applicationId) {
        m_applicationId = applicationId;
    }
}
