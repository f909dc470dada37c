/*
 * Syncs streaming rules with the server one request at a time. saveRemoteRules and
 * clearRemoteRules walk a shared iterator, with each callback starting the next request. They
 * report onRulesSaved or onRulesCleared once the iterator runs dry. getRemoteRules fetches the
 * current list once. A single cancel flag, checked when each step starts, halts every chain on
 * this instance for good.
 */
package com.cybetro.vkstream.ui.MVP.interactor;

import com.google.gson.Gson;
import com.cybetro.vkstream.Diagnostics;
import com.cybetro.vkstream.data.models.db.Rule;
import com.cybetro.vkstream.rest.StreamingApiService;
import com.cybetro.vkstream.rest.responses.vk.RemoveRuleRequest;
import com.cybetro.vkstream.rest.responses.vk.RuleRequest;
import com.cybetro.vkstream.rest.responses.vk.RulesResponse;
import com.cybetro.vkstream.ui.MVP.view.IStreamPresenterListener;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StreamInteractor {

  /**
   * Set once by cancel and never cleared; a request already in flight still completes, but its
   * callback then stops without notifying the listener.
   */
  private boolean cancel = false;

  public void cancel() {
    cancel = true;
  }

  /**
   * For rules A, B, C: delete A, on its reply delete B, then C; then hasNext is false and
   * onRulesCleared fires. An empty list reports cleared at once.
   */
  private void deleteRule(final Iterator<Rule> rules, IStreamPresenterListener listener) {
    if (cancel) return;

    if (rules.hasNext()) {
      Rule rule = rules.next();
      RemoveRuleRequest removeRuleRequest = new RemoveRuleRequest(rule);

      String json = new Gson().toJson(removeRuleRequest);
      // The JSON is sent with a text/plain media type.
      RequestBody body = RequestBody.create(MediaType.parse("text/plain"), json);

      StreamingApiService.Factory.create().deleteRule(body).enqueue(new Callback<ResponseBody>() {
        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
          // Any HTTP reply, success or error status, moves on to the next rule; only a network
          // failure stops the chain with onRulesRequestError.
          deleteRule(rules, listener);
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable throwable) {
          throwable.printStackTrace();
          listener.onRulesRequestError();
        }
      });

    } else {

      listener.onRulesCleared();
    }
  }

  public void clearRemoteRules(final List<Rule> rules, final IStreamPresenterListener listener) {
    if (cancel) return;

    deleteRule(rules.iterator(), listener);
  }

  private void saveRemoteRule(final Iterator<Rule> rules, IStreamPresenterListener listener) {
    if (cancel) return;

    if (rules.hasNext()) {
      Rule rule = rules.next();

      RuleRequest ruleRequest = new RuleRequest(rule);
      String json = new Gson().toJson(ruleRequest);
      RequestBody body = RequestBody.create(MediaType.parse("text/plain"), json);

      StreamingApiService.Factory.create().saveRule(body).enqueue(new Callback<ResponseBody>() {
        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
          // A rejected rule stops the chain, as a rejected rules request does.
          if (!response.isSuccessful()) {
            listener.onRulesRequestError();
            return;
          }

          try {
            // Reading the body only feeds the log; an IOException here is printed and the chain
            // still continues.
            Diagnostics.i(response.body().string());
          } catch (IOException e) {
            e.printStackTrace();
          }

          saveRemoteRule(rules, listener);
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable throwable) {
          throwable.printStackTrace();
          listener.onRulesRequestError();
        }
      });

    } else {

      // Reached straight away when the list is empty.
      listener.onRulesSaved();
    }
  }

  public void saveRemoteRules(final List<Rule> rules, final IStreamPresenterListener listener) {
    if (cancel) return;

    saveRemoteRule(rules.iterator(), listener);
  }

  public void getRemoteRules(final IStreamPresenterListener listener) {
    if (cancel) return;

    StreamingApiService.Factory.create().getRules().enqueue(new Callback<RulesResponse>() {
      @Override
      public void onResponse(Call<RulesResponse> call, Response<RulesResponse> response) {
        if (response.isSuccessful()) {
          // A 2xx reply without a "rules" key passes null to the listener.
          listener.onRulesReceived(response.body().list);
        } else {
          listener.onRulesRequestError();
        }
      }

      @Override
      public void onFailure(Call<RulesResponse> call, Throwable t) {
        t.printStackTrace();
        listener.onRulesRequestError();
      }
    });
  }
}
