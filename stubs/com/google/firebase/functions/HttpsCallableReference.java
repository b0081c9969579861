// Stand-in for Cloud Functions' HttpsCallableReference: "terrabot" replies to the query's text; other names are not found.
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

import java.util.HashMap;
import java.util.Map;

public class HttpsCallableReference {

    private final String name;

    HttpsCallableReference(String name) {
        this.name = name;
    }

    public Task<HttpsCallableResult> call(Object data) {
        if (!"terrabot".equals(name)) {
            // Cloud Functions fails with FirebaseFunctionsException, code NOT_FOUND, but this stub
            // gives a plain FirebaseException.
            return Tasks.forException(new FirebaseException("NOT_FOUND: function " + name + " not found"));
        }
        return Tasks.forResult(new HttpsCallableResult(terrabot(data)));
    }

    /** Request {"userId", "query"}; reply {"terra_reply": text made from the query}. */
    private static HashMap<String, Object> terrabot(Object data) {
        Object query = data instanceof Map ? ((Map<?, ?>) data).get("query") : null;
        String text = query == null ? "" : query.toString().trim();
        HashMap<String, Object> reply = new HashMap<>();
        reply.put("terra_reply", text.isEmpty()
                ? "I didn't catch that. Could you say it again?"
                : "You said: \"" + text + "\"");
        return reply;
    }
}
