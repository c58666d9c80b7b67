// Stand-in for the Facebook SDK's FacebookSdk (com.facebook): the real one needs packages that are not
// served and reports to Facebook's servers. Setting the application id does nothing here.
package com.facebook;

public final class FacebookSdk {
    public static void setApplicationId(String applicationId) {
    }
}
