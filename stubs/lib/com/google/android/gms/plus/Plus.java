// Stand-in for Google+ sign-in (a sign-in service, not served by the registry, and long shut
// down). Its client never connects, so a profile load never answers and no account name is known:
// the app's own path from a profile on (performSocialLogin) is what runs here.
package com.google.android.gms.plus;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class Plus {

    public static final Api<Api.ApiOptions.NoOptions> API = new Api<>("Plus.API",
            new Api.AbstractClientBuilder<OfflineClient, Api.ApiOptions.NoOptions>() {
                @Override
                public OfflineClient buildClient(Context context, Looper looper, ClientSettings settings,
                                                 Api.ApiOptions.NoOptions options,
                                                 GoogleApiClient.ConnectionCallbacks callbacks,
                                                 GoogleApiClient.OnConnectionFailedListener listener) {
                    return new OfflineClient();
                }
            }, new Api.ClientKey<OfflineClient>());

    public static final PeopleApi PeopleApi = new PeopleApi();
    public static final AccountApi AccountApi = new AccountApi();

    public static class PeopleApi {
        public PendingResult<People.LoadPeopleResult> load(GoogleApiClient client, String... personIds) {
            return new PendingResult<People.LoadPeopleResult>() {
                @Override
                public People.LoadPeopleResult await() {
                    // Throws at once in this stub, where the library's await blocks until the
                    // profiles load.
                    throw new IllegalStateException("Google+ is not reachable");
                }

                @Override
                public People.LoadPeopleResult await(long time, TimeUnit unit) {
                    return await();
                }

                @Override
                public void cancel() {
                }

                @Override
                public boolean isCanceled() {
                    return false;
                }

                // The callback is dropped and never called, whereas the library calls it once the
                // load finishes.
                @Override
                public void setResultCallback(ResultCallback<? super People.LoadPeopleResult> callback) {
                }

                @Override
                public void setResultCallback(ResultCallback<? super People.LoadPeopleResult> callback, long time, TimeUnit unit) {
                }
            };
        }
    }

    public static class AccountApi {
        /**
         * Gives an empty name, whereas the library gives the signed-in account's name.
         */
        public String getAccountName(GoogleApiClient client) {
            return "";
        }
    }

    static class OfflineClient implements Api.Client {
        /**
         * Does nothing, so no connection is ever reported to the client's callbacks, unlike the
         * Play services client.
         */
        public void connect(BaseGmsClient.ConnectionProgressReportCallbacks callbacks) {
        }

        public void disconnect() {
        }

        public boolean isConnected() {
            return false;
        }

        public boolean isConnecting() {
            return false;
        }

        public void getRemoteService(IAccountAccessor accessor, Set<Scope> scopes) {
        }

        public boolean requiresSignIn() {
            return false;
        }

        public void onUserSignOut(BaseGmsClient.SignOutCallbacks callbacks) {
        }

        public boolean requiresAccount() {
            return false;
        }

        public boolean requiresGooglePlayServices() {
            return false;
        }

        public boolean providesSignIn() {
            return false;
        }

        public Intent getSignInIntent() {
            return null;
        }

        public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        }

        public IBinder getServiceBrokerBinder() {
            return null;
        }

        public Feature[] getRequiredFeatures() {
            return new Feature[0];
        }

        public String getEndpointPackageName() {
            return "";
        }

        public int getMinApkVersion() {
            return 0;
        }

        public Feature[] getAvailableFeatures() {
            return new Feature[0];
        }
    }
}
