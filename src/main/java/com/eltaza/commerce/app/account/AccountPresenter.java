/*
 * Runs the network calls for several account screens and one local asset read. Each call method
 * builds a Retrofit service through ServiceGenerator and enqueues a request. Its callback then
 * either reports an error to the calling activity or hands the returned User to that activity's
 * success method. Only getProfile also stores the user through PreferenceUtil. Every callback
 * fires after the method has returned, so callers show their own loading state first and count on
 * these callbacks or their success methods to end it.
 */
package com.eltaza.commerce.app.account;

import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import com.eltaza.commerce.app.base.BasePresenter;
import com.eltaza.commerce.model.Province;
import com.eltaza.commerce.request.AddAddressRequest;
import com.eltaza.commerce.request.ChangePasswordRequest;
import com.eltaza.commerce.request.EditPorfileRequest;
import com.eltaza.commerce.request.ResetPasswordRequest;
import com.eltaza.commerce.request.SetDefaultAddressRequest;
import com.eltaza.commerce.response.BaseResponse;
import com.eltaza.commerce.response.CityResponse;
import com.eltaza.commerce.response.LoginResponse;
import com.eltaza.commerce.retrofit.ServiceGenerator;
import com.eltaza.commerce.retrofit.ServicesAPI;
import com.eltaza.commerce.util.ImageUtil;
import com.eltaza.commerce.util.PreferenceUtil;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountPresenter extends BasePresenter{
  /**
   * The caller passes this in; AccountActivity passes itself. It is used for image compression,
   * toasts and asset reads.
   */
  private Context context;
  private ImageUtil imageUtil;

  public AccountPresenter(Context context) {
    this.context = context;
    imageUtil = new ImageUtil(context);
  }

  /**
   * A non-2xx HTTP code and a network failure both lead to onServerError here. If the body's
   * status is not a success, the dialog is hidden and the server's message is shown.
   */
  public void getProfile(AccountActivity view) {
    Call<LoginResponse> call = ServiceGenerator.createService(ServicesAPI.class).getCustomerDetails();
    call.enqueue(new Callback<LoginResponse>() {
      @Override public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
        if(!response.isSuccessful()){
          view.hideLoadingDialog();
          view.onServerError();
          return;
        }

        if(isStatusSuccess(response.body().status)) {
          // The user is stored before initView runs, so a later onActivityResult reads the same
          // copy that is shown now.
          PreferenceUtil.setAccount(response.body().getData().getUser());
          view.initView(response.body().getData().getUser());
        } else {
          view.hideLoadingDialog();
          Toast.makeText(view, response.body().message, Toast.LENGTH_SHORT).show();
        }
      }

      @Override public void onFailure(Call<LoginResponse> call, Throwable t) {
        view.hideLoadingDialog();
        view.onServerError();
      }
    });
  }

  /**
   * The loading button is hidden here only on the error paths. On success, control passes to
   * onUpdateSuccess with the returned user.
   */
  public void updateProfile(EditAccountActivity view, EditPorfileRequest request) {
    Call<LoginResponse> call = ServiceGenerator.createService(ServicesAPI.class).editProfile(request);
    call.enqueue(new Callback<LoginResponse>() {
      @Override public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
        if(!response.isSuccessful()){
          view.hideLoadingButton();
          view.onServerError();
          return;
        }

        if(isStatusSuccess(response.body().status)) {
         view.onUpdateSuccess(response.body().getData().getUser());
        } else {
          view.hideLoadingButton();
          Toast.makeText(view, response.body().message, Toast.LENGTH_SHORT).show();
        }
      }

      // A failure to reach the server is reported as a connection error, separate from a non-2xx
      // reply.
      @Override public void onFailure(Call<LoginResponse> call, Throwable t) {
        view.hideLoadingButton();
        view.onConnectionError();
      }
    });
  }

  /**
   * Same flow as updateProfile. The returned user goes to onAddAddressSuccess.
   */
  public void addAddress(AddAddressActivity view, AddAddressRequest request) {
    Call<LoginResponse> call = ServiceGenerator.createService(ServicesAPI.class).addAress(request);
    call.enqueue(new Callback<LoginResponse>() {
      @Override public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
        if(!response.isSuccessful()){
          view.hideLoadingButton();
          view.onServerError();
          return;
        }

        if(isStatusSuccess(response.body().status)) {
          view.onAddAddressSuccess(response.body().getData().getUser());
        } else {
          view.hideLoadingButton();
          Toast.makeText(view, response.body().message, Toast.LENGTH_SHORT).show();
        }
      }

      @Override public void onFailure(Call<LoginResponse> call, Throwable t) {
        view.hideLoadingButton();
        view.onConnectionError();
      }
    });
  }

  /**
   * setDefaultAddress and removeAddress both finish in onEditAddressSuccess and both use the
   * dialog, not a loading button.
   */
  public void setDefaultAddress(EditAddressActivity view, SetDefaultAddressRequest request) {
    Call<LoginResponse> call = ServiceGenerator.createService(ServicesAPI.class).setDefaultAddress(request);
    call.enqueue(new Callback<LoginResponse>() {
      @Override public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
        if(!response.isSuccessful()){
          view.hideLoadingDialog();
          view.onServerError();
          return;
        }

        if(isStatusSuccess(response.body().status)) {
          view.onEditAddressSuccess(response.body().getData().getUser());
        } else {
          view.hideLoadingDialog();
          Toast.makeText(view, response.body().message, Toast.LENGTH_SHORT).show();
        }
      }

      @Override public void onFailure(Call<LoginResponse> call, Throwable t) {
        view.hideLoadingDialog();
        view.onConnectionError();
      }
    });
  }

  public void removeAddress(EditAddressActivity view, String type) {
    // type is passed to the API exactly as given.
    Call<LoginResponse> call = ServiceGenerator.createService(ServicesAPI.class).removeAddress(type);
    call.enqueue(new Callback<LoginResponse>() {
      @Override public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
        if(!response.isSuccessful()){
          view.hideLoadingDialog();
          view.onServerError();
          return;
        }

        if(isStatusSuccess(response.body().status)) {
          view.onEditAddressSuccess(response.body().getData().getUser());
        } else {
          view.hideLoadingDialog();
          Toast.makeText(view, response.body().message, Toast.LENGTH_SHORT).show();
        }
      }

      @Override public void onFailure(Call<LoginResponse> call, Throwable t) {
        view.hideLoadingDialog();
        view.onConnectionError();
      }
    });
  }

  public void changePassword(ChangePasswordActivity view, ChangePasswordRequest request) {
    Call<BaseResponse> call = ServiceGenerator.createService(ServicesAPI.class).changePassword(request);
    call.enqueue(new Callback<BaseResponse>() {
      @Override public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        // The button is hidden before the checks, so every HTTP response ends the loading state,
        // whatever its status.
        view.hideLoadingButton();
        if(!response.isSuccessful()){
          view.onServerError();
          return;
        }

        if(isStatusSuccess(response.body().status)) {
          view.onChangePasswordSuccess();
        } else {
          // When the status is not a success, the server's own message is shown.
          Toast.makeText(view, response.body().message, Toast.LENGTH_SHORT).show();
        }
      }

      @Override public void onFailure(Call<BaseResponse> call, Throwable t) {
        view.hideLoadingButton();
        view.onConnectionError();
      }
    });
  }

  public void editProfilePicture(EditAccountActivity view, Uri uri){
    // The File is built from uri.getPath(), so the URI's path must point to a readable local file.
    File file = new File(uri.getPath());
    File compressedFile = imageUtil.compressedBitmap(file, context);

    try{
      RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), compressedFile);
      // The part is named "profilePicture", sent as image/jpeg and uses the compressed file's
      // name.
      MultipartBody.Part profilePicturePart = MultipartBody.Part.createFormData("profilePicture", compressedFile.getName(), requestFile);

      Call<LoginResponse> call = ServiceGenerator.createService(ServicesAPI.class).submitProfilePicture(profilePicturePart);
      call.enqueue(new Callback<LoginResponse>() {
        @Override public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
          view.hideLoadingDialog();
          if(!response.isSuccessful()){
            view.onServerError();
            return;
          }

          if(isStatusSuccess(response.body().status)) {
            // The success callback receives both the original URI and the updated user.
            view.onUpdatePictureSucceed(uri, response.body().getData().getUser());
          } else {
            Toast.makeText(context, response.body().message, Toast.LENGTH_SHORT).show();
          }
        }

        @Override public void onFailure(Call<LoginResponse> call, Throwable t) {
          view.hideLoadingDialog();
          view.onConnectionError();
        }
      });

    } catch (Exception ex){

    }
  }

  public void requestResetPassword(ChangePasswordActivity view, String email) {
    // The email is wrapped in a ResetPasswordRequest. A successful status shows a fixed toast;
    // otherwise the server's message is shown.
    Call<BaseResponse> call = ServiceGenerator.createService(ServicesAPI.class).resetPassword(new ResetPasswordRequest(email));
    call.enqueue(new Callback<BaseResponse>() {
      @Override public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        view.hideLoadingDialog();
        if(!response.isSuccessful()){
          view.onServerError();
          return;
        }

        if(isStatusSuccess(response.body().status)) {
          Toast.makeText(view, "Link untuk mereset password telah dikirim ke alamat email anda", Toast.LENGTH_SHORT).show();
        } else {
          Toast.makeText(view, response.body().message, Toast.LENGTH_SHORT).show();
        }
      }

      @Override public void onFailure(Call<BaseResponse> call, Throwable t) {
        view.onConnectionError();
        view.hideLoadingDialog();
      }
    });
  }

  /**
   * Reads the bundled "cities" asset, decodes it as UTF-8 JSON and parses it with Gson into
   * CityResponse. An IOException makes it return null, so callers must handle null.
   */
  public List<Province> getProvinces(){
    String json = null;
    try {
      InputStream is = context.getAssets().open("cities");
      int size = is.available();
      byte[] buffer = new byte[size];
      is.read(buffer);
      is.close();
      json = new String(buffer, "UTF-8");
    } catch (IOException ex) {
      ex.printStackTrace();
      return null;
    }

    // Malformed JSON makes Gson throw here, because this line is outside the try block.
    CityResponse response = new Gson().fromJson(json, CityResponse.class);
    return response.getData().getProvinces();
  }



}
