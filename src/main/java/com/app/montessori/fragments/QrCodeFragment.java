/*
 * Shows a QR code image for one child, fetched as raw bytes over Retrofit. onViewCreated reads
 * childId, sizes the image view to a centered square two thirds of the screen width, and starts
 * getRetrofitImage. The callback decodes the body into a bitmap on success, or hands off to the
 * host activity for session expiry and error screens. Those error screens have retry actions that
 * call getRetrofitImage again. The call field holds the latest request between these steps.
 */
package com.app.montessori.fragments;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.montessori.R;
import com.app.montessori.activities.QrCodeActivity;
import com.app.montessori.customClasses.ProgressBarView;
import com.app.montessori.restApi.APIClient;
import com.app.montessori.utils.Loggers;
import com.app.montessori.utils.Session;

import java.net.HttpURLConnection;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QrCodeFragment extends BaseFragment {

  int childId;
  /**
   * Cast to QrCodeActivity in onCreate; its setErrorScreen and sessionExpireAction are used below,
   * and any other host fails the cast.
   */
  QrCodeActivity mainActivity;

  public static QrCodeFragment newInstance(int childId) {
    QrCodeFragment f = new QrCodeFragment();
    Bundle args = new Bundle();
    args.putInt("childId", childId);
    f.setArguments(args);
    return f;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mainActivity = (QrCodeActivity) getActivity();
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_qrcode_view, container, false);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    rootView = view;
    // A missing argument gives child id 0.
    childId = getArguments().getInt("childId", 0);
    ButterKnife.bind(this, view);

    Loggers.D("baseUrl ", String.format("parent/%d/qr_code/generate", childId));

    Display display = mainActivity.getWindowManager().getDefaultDisplay();
    // Both sides come from the display width, so the view is square; e.g. a width of 1080 gives
    // 720 by 720 pixels.
    int width = (display.getWidth() * 2) / 3;
    int height = (display.getWidth() * 2) / 3;

    RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(width, height);
    //set center aligned
    parms.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
    // These params replace whatever size the layout file gave the image view.
    imgQrCode.setLayoutParams(parms);
    getRetrofitImage(childId);

  }

  @BindView(R.id.progressbarview)
  ProgressBarView progressbarview;
  @BindView(R.id.imgQrCode)
  ImageView imgQrCode;
  @BindView(R.id.mainLayout)
  LinearLayout mainLayout;

  View rootView;

  /**
   * Retry reruns getRetrofitImage with the childId field.
   */
  public void callNoInternet() {
    error_view = mainActivity.setErrorScreen(rootView, R.drawable.nointernet, getString(R.string.noInternetTitle), getString(R.string.noInternetmgs), new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        getRetrofitImage(childId);
      }
    }, true);
    error_view.setVisibility(View.VISIBLE);
  }

  /**
   * error becomes the screen's message; every caller here passes an empty string.
   */
  public void callNoData(String error) {
    error_view = mainActivity.setErrorScreen(rootView, 0, getString(R.string.noMyFeedsAvailableTitle), error, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        getRetrofitImage(childId);
      }
    }, true);
    // A tap on the error view itself also retries, in addition to the listener given to
    // setErrorScreen.
    error_view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        getRetrofitImage(childId);
      }
    });
    error_view.setVisibility(View.VISIBLE);
  }

  View error_view;

  /**
   * The latest request; a Retrofit Call runs only once, so each fetch needs a new one.
   */
  Call<ResponseBody> call;

  /**
   * The parameter hides the childId field; callers here pass the field.
   */
  public void getRetrofitImage(int childId) {

    // isExecuted turns true as soon as enqueue runs, so every call after the first builds a fresh
    // request; the check only skips when a Call exists but was never started.
    if (call == null || call.isExecuted()) {

      Loggers.D("getpath ", String.format("parent/%d/qr_code/generate", childId));
      call = APIClient.getInstance().getRestAdapter().getImageDetails(String.format("parent/%d/qr_code/generate", childId), Session.getStringPref(mainActivity, "token"));

      // Progress is shown and the old image cleared with resource 0 while the request runs.
      progressbarview.setVisibility(View.VISIBLE);
      imgQrCode.setImageResource(0);
      call.enqueue(new Callback<ResponseBody>() {
        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
          // The reply can come after the screen is left; getString needs the fragment added.
          if (!isAdded()) {
            return;
          }
          int code = response.code();
          if (code == HttpURLConnection.HTTP_OK) {

            try {
              // decodeStream returns null for bytes it cannot decode, which leaves the view empty
              // instead of throwing; any exception while reading the body goes to the no-data
              // screen.
              imgQrCode.setImageBitmap(BitmapFactory.decodeStream(response.body().byteStream()));
              progressbarview.setVisibility(View.GONE);
            } catch (Exception e) {
              Loggers.D("onResponse", "There is an error");
              callNoData("");

              e.printStackTrace();
            }

          } else if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
            mainActivity.sessionExpireAction();

          } else if (code == NOINTERNETCONNECTION) {
            callNoInternet();
          } else {
            callNoData("");
          }
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
          // Logged before the isAdded check, so failures are recorded even after the screen is
          // left.
          Loggers.D("onFailure", t.toString());
          if (!isAdded()) {
            return;
          }
          progressbarview.setVisibility(View.GONE);
          callNoData("");
        }
      });

    }
  }

}
