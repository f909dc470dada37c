/*
 * Receives OkHttp WebSocket events for the stream and logs each one. It forwards the open event
 * and text messages to a Listener on the main thread of the given Context. Binary messages are
 * ignored, and close and failure events are only logged, not passed on.
 */
package com.cybetro.vkstream.rest;

import android.content.Context;
import android.os.Handler;

import com.cybetro.vkstream.Diagnostics;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class VkStreamingListener extends WebSocketListener {
    private Listener listener;
    private Handler handler;

    public VkStreamingListener(Context context, Listener listener) {
        this.listener = listener;
        // A Handler on the main looper moves the callbacks off OkHttp's socket thread, so Listener
        // methods may update the UI.
        this.handler = new Handler(context.getMainLooper());
    }

    public interface Listener {
        void onServerConnected();
        void onMessage(String json);
    }

    private void log(String message) {
        Diagnostics.i(this, "StreamingAPI", message);
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        log("onClosed");
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        log("onClosing");
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        // The Throwable's message may be null, which logs as the text null; the response is not
        // inspected.
        log("onFailure w/msg = "+ t.getMessage());
        t.printStackTrace();
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        log("onMessage w/text = "+ text);
        // Messages are posted in arrival order, and the Listener receives each one on the main
        // thread some time after this method returns.
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onMessage(text);
            }
        });
    }

    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        log("onOpen");
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onServerConnected();
            }
        });
    }
}
