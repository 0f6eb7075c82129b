/*
 * Part of the RxPermissions stand-in (see RxPermissions): a headless fragment that asks Android for
 * permissions and hands the answer back. Its launcher goes through the activity's result registry,
 * which calls ActivityCompat.requestPermissions and receives onRequestPermissionsResult. One request
 * is asked at a time; later ones wait their turn.
 */
package com.tbruyelle.rxpermissions2;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import java.util.ArrayDeque;
import java.util.Map;

public class RxPermissionsFragment extends Fragment {

    interface Answer {
        void onAnswer(Map<String, Boolean> results);
    }

    private static class Request {
        final String[] permissions;
        final Answer answer;

        Request(String[] permissions, Answer answer) {
            this.permissions = permissions;
            this.answer = answer;
        }
    }

    private final ArrayDeque<Request> waiting = new ArrayDeque<>();
    private Request asking;

    private final ActivityResultLauncher<String[]> launcher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(),
            new ActivityResultCallback<Map<String, Boolean>>() {
                @Override
                public void onActivityResult(Map<String, Boolean> results) {
                    Request answered = asking;
                    asking = null;
                    if (answered != null) {
                        answered.answer.onAnswer(results);
                    }
                    askNext();
                }
            });

    void ask(String[] permissions, Answer answer) {
        waiting.add(new Request(permissions, answer));
        if (asking == null) {
            askNext();
        }
    }

    private void askNext() {
        asking = waiting.poll();
        if (asking != null) {
            launcher.launch(asking.permissions);
        }
    }
}
