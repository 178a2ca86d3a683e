// Stand-in for Firebase's instance id service: the registry serves it, but it needs Google's
// servers to hand out a push token, which cannot be reached here. It answers with a completed
// Task whose token is a random id made once per app process.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private final String token = UUID.randomUUID().toString();

    /**
     * Unlike Firebase, works without an initialized FirebaseApp.
     */
    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public Task<InstanceIdResult> getInstanceId() {
        return Tasks.forResult(() -> token);
    }
}
