/*
 * Submits a password change off the main thread. It reads both fields from the
 * SubmitClickListener, posts them with the shared request parameters to the passport UserPswEdit
 * endpoint, and parses the reply as a PassportResponse. The server message is posted back to the
 * activity's handler, and on success the saved login password is blanked and the activity
 * finishes. Any exception is posted to the handler instead.
 */
package unnamed;

import android.content.SharedPreferences;

import com.calnonix.jiuyuan.client1869440.ChangePasswordActivity;

import java.net.URLEncoder;

final class PasswordChangeTask implements Runnable {
   final SubmitClickListener host;

   PasswordChangeTask(SubmitClickListener listener) {
      this.host = listener;
   }

   @Override
   public final void run() {
      try {
         String oldPassword = this.host.oldPassword.getText().toString();
         String newPassword = this.host.newPassword.getText().toString();
         ChangePasswordActivity activity = this.host.layout.activity;
         StringBuilder urlBuilder = new StringBuilder(String.valueOf(ApiRequestBuilder.resolveApiUrl(activity, "")));
         // The address is the resolved API base followed by /passport/UserPswEdit and the shared
         // format suffix.
         urlBuilder.append("/passport/UserPswEdit.").append(ApiRequestBuilder.format);
         // Both passwords are URL-encoded so characters such as & or = cannot break the fields,
         // which go in the request body, out of the address that logs record.
         StringBuilder fields = new StringBuilder("OldPassWord=").append(URLEncoder.encode(oldPassword));
         fields.append("&NewPassWord=").append(URLEncoder.encode(newPassword));
         fields.append(ApiRequestBuilder.buildRequestParams(activity));
         PassportResponse task = new PassportResponse(FileDownloader.postString(activity, urlBuilder.toString(), fields.toString()));
         String message = task.result.message;
         // The message is posted whether or not the change succeeded, so the server's reply
         // reaches the user in both cases.
         ChangePasswordActivity.getHandler(this.host.layout.activity).post(new PasswordSuccessRunnable(this, message));
         if(task.result.success) {
            // Only the password entry in the login preferences is blanked, and the other entries
            // in that file stay.
            SharedPreferences.Editor editor = this.host.layout.activity.getSharedPreferences("login", 0).edit();
            editor.putString("password", "");
            editor.commit();
            this.host.layout.activity.finish();
         }
      } catch (Exception e) {
         // Network or parsing failures are handed to the handler with the exception, so they are
         // reported on the handler's thread.
         ChangePasswordActivity.getHandler(this.host.layout.activity).post(new PasswordErrorRunnable(this, e));
      }

   }
}
