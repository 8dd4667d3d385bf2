/*
 * Shows a slide-to-fit puzzle: it fetches a background image, a jigsaw piece, a key and a token
 * from checkImgUrl, lets the user drag the piece with a SeekBar, then encrypts the piece's x
 * offset in source-image pixels and posts it with the token to checkResultUrl. Network calls run
 * on new threads and their parsing goes through UiThreadUtil, because it updates views. The fetch
 * writes secretKey, imgToken and allViewScale, and the check reads them. Success reaches the host
 * through SecurityInterface with an encrypted token; a rejected or unreadable check shows the
 * failure row and loads a new puzzle.
 */
package com.velvara.sliderverification;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvara.liderverification.R;
import com.velvara.sliderverification.util.AESUtil;
import com.velvara.sliderverification.util.NetUtil;
import com.velvara.sliderverification.util.UiThreadUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SliderVersionViewGroup extends FrameLayout {


    ImageView queImageView, fullImageView;
    SeekBar seekbar;
    TextView tvTip;
    ImageView refresh, close;
    private LinearLayout accessFailed, accessRight;
    /**
     * True while the current drag started near the left end (progress 15 or less); only then does
     * the piece follow the bar and the result get submitted on release.
     */
    private boolean isResponse;
    private SecurityInterface mCallback;


    /**
     * Displayed width of the background divided by its bitmap width, set in setTargetBitmap;
     * checkSuccess divides the on-screen offset by it to get bitmap pixels.
     */
    float allViewScale = 1f;
    private String checkImgUrl;
    private String checkResultUrl;
    /**
     * Set when a touch begins, so the first progress change of that drag decides whether the drag
     * is accepted.
     */
    private boolean isDown;
    private Runnable mLayoutRunnable;

    public SliderVersionViewGroup(@NonNull Context context) {
        super(context);
        initView();
    }

    public SliderVersionViewGroup(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SliderVersionViewGroup(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    /**
     * @param checkImgUrl    获取图片验证信息的URL
     * @param checkResultUrl 确认滑动结果的URL
     */
    public void setDefaultNetUrl(String checkImgUrl, String checkResultUrl) {
        // getNetPic reads checkImgUrl on its worker thread and checkSuccessNet later reads
        // checkResultUrl, so both are stored before loading starts.
        this.checkImgUrl = checkImgUrl;
        this.checkResultUrl = checkResultUrl;


        // Starts the first fetch immediately; set the listener beforehand, since a finished drag,
        // a success or the close button calls mCallback without checking it.
        getNetPic();
    }

    public void setSecurityListener(SecurityInterface callback) {
        this.mCallback = callback;
    }

    int nowProgress = 0;

    /**
     * Shows the success row and passes the encrypted token from checkSuccessNet to the host.
     */
    private void isSuccess(String token) {
        accessFailed.setVisibility(GONE);
        accessRight.setVisibility(VISIBLE);

        mCallback.securityVerificationCallback(true, token);

    }

    /**
     * Shows the failure row and disables the bar so no second attempt is sent, then hands
     * getNetPic to UiThreadUtil with a 1000 ms argument; getNetPic re-enables the bar and fetches
     * a new puzzle.
     */
    private void isError() {
        accessFailed.setVisibility(VISIBLE);
        accessRight.setVisibility(GONE);
        seekbar.setEnabled(false);

        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getNetPic();
            }
        }, 1 * 1000);

    }

    private void initView() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.sliderlayout, this, true);
        queImageView = inflate.findViewById(R.id.queImageView);
        fullImageView = inflate.findViewById(R.id.fullImageView);
        seekbar = inflate.findViewById(R.id.seekbar);
        tvTip = inflate.findViewById(R.id.tv_tip);
        refresh = inflate.findViewById(R.id.refresh);
        close = inflate.findViewById(R.id.close);
        accessFailed = inflate.findViewById(R.id.accessFailed);
        accessRight = inflate.findViewById(R.id.accessRight);

        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                nowProgress = progress;
                if (isDown) {
                    isDown = false;
                    // Example: a touch that lands at progress 40 is rejected, snapped back to 0
                    // and the tip is shown, while one starting at 10 is accepted and the piece
                    // follows the bar.
                    if (progress > 15) {
                        isResponse = false;
                        accessFailed.setVisibility(GONE);
                        accessRight.setVisibility(GONE);

                    } else {
                        isResponse = true;
                        accessFailed.setVisibility(GONE);
                        queImageView.setTranslationX(progress / 1f / 100 * (fullImageView.getWidth() - queImageView.getWidth()));
                    }
                    tvTip.setVisibility(GONE);
                }

                if (isResponse) {
                    // Maps progress to pixels, treating it as a percentage of the free track: with
                    // a 600 px background and a 100 px piece, progress 50 moves the piece 0.5 ×
                    // 500 = 250 px.
                    queImageView.setTranslationX(progress / 1f / 100 * (fullImageView.getWidth() - queImageView.getWidth()));
                } else {
                    // 起始拖动位置大于 15 时不响应，滑块复位并显示提示
                    seekBar.setProgress(0);
                    queImageView.setTranslationX(0);
                    nowProgress = 0;
                    tvTip.setVisibility(VISIBLE);
                }


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isDown = true;

                accessFailed.setVisibility(GONE);
                accessRight.setVisibility(GONE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Rejected drags are never submitted; accepted ones are checked as soon as the
                // finger lifts.
                if (isResponse) {
                    checkSuccess();
                }
            }
        });
        refresh.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Manual refresh discards the current puzzle and fetches a new one.
                getNetPic();
            }
        });

        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.closeVerification();
            }
        });

    }


    public void getNetPic() {
        // 再次显示，恢复初始状态
        accessFailed.setVisibility(GONE);
        accessRight.setVisibility(GONE);
        if (seekbar != null) {
            // Re-enables the bar that isError or a failed load disabled, and returns it to 0.
            seekbar.setEnabled(true);
            seekbar.setProgress(0);
            tvTip.setVisibility(VISIBLE);
        }

        // 发起网络请求获取图片验证数据
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Blocking request on this worker thread with an empty body string.
                String response = NetUtil.getNetWorkResult(checkImgUrl, "");

                UiThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Expects data.repData holding originalImageBase64, jigsawImageBase64,
                            // secretKey and token; a missing field throws JSONException, which
                            // shows the failure row with the bar disabled.
                            JSONObject json = new JSONObject(response);
                            JSONObject repData = json
                                    .getJSONObject("data").getJSONObject("repData");
                            String originalImageBase64 = repData.getString("originalImageBase64");
                            String jigsawImageBase64 = repData.getString("jigsawImageBase64");
                            String secretKey = repData.getString("secretKey");
                            // Kept for checkSuccessNet, which sends it back with the encrypted
                            // point.
                            imgToken = repData.getString("token");

                            setSecretKey(secretKey);
                            Bitmap originalBitmap = stringtoBitmap(originalImageBase64);
                            Bitmap jigsawBitmap = stringtoBitmap(jigsawImageBase64);
                            // Undecodable images leave the previous bitmaps in place but block
                            // sliding, although the key and token have already been replaced.
                            if (originalBitmap == null || jigsawBitmap == null) {
                                accessFailed.setVisibility(VISIBLE);
                                seekbar.setEnabled(false);
                                return;
                            }
                            setTargetBitmap(originalBitmap, jigsawBitmap);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            accessFailed.setVisibility(VISIBLE);
                            seekbar.setEnabled(false);
                        }
                    }

                }, 0 * 1000);
            }
        }).start();

    }

    /**
     * 计算滑块位置，加密后提交校验
     */
    void checkSuccess() {
        // 图片总的可以进行移动的宽度，大图宽减去滑块移动图宽度
        float viewMoveW = fullImageView.getMeasuredWidth() - queImageView.getWidth();

        // 实际可移动宽度与测量可移动宽度的比例
        float viewLenFloat = (fullImageView.getWidth() - queImageView.getWidth()) / viewMoveW;

        // 当前的进度的宽度
        float nowScrollX = queImageView.getTranslationX() / allViewScale;

        // Example: with the background measured and laid out at 600 px and a 100 px piece,
        // viewLenFloat is 500 / 500 = 1; a translation of 250 with allViewScale 2 gives x = 125,
        // the offset in source-bitmap pixels. y is always sent as 5.
        String jsonData = "{\"x\":" + nowScrollX * viewLenFloat + ",\"y\":5}";
        // 校验滑动结果需要加密
        try {
            // Without a key, the host is told of failure with an empty token and no request is
            // sent.
            if (secretKey == null || secretKey.isEmpty()) {
                mCallback.securityVerificationCallback(false, "");
            } else {
                // The encrypted point is trimmed before it is embedded in the request JSON.
                String encryptionResult = AESUtil.encrypt222(jsonData, secretKey).trim();

                // 发起网络请求确认结果
                checkSuccessNet(encryptionResult, jsonData);
            }
        } catch (Exception e) {
            // An encryption failure is only logged; no callback fires and the bar stays where it
            // was.
            e.printStackTrace();
        }
    }


    private void checkSuccessNet(String encryptionResult, String jsonData) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The request body carries pointJson, the encrypted point, and the token from the
                // latest fetch.
                String response = NetUtil.getNetWorkResult(checkResultUrl, "{\"pointJson\":\"" + encryptionResult + "\",\"token\":\"" + imgToken + "\"}");
                UiThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject json = new JSONObject(response);
                            JSONObject repData = json
                                    .getJSONObject("data").getJSONObject("repData");
                            // A true result means the position was accepted; the response's new
                            // token is then combined with the plain point JSON.
                            boolean result = repData.getBoolean("result");
                            String token = repData.getString("token");
                            if (result) {
                                // Example: token T and point {"x":125.0,"y":5} become
                                // T---{"x":125.0,"y":5}, which is encrypted with the same
                                // secretKey before it reaches the host.
                                String plainToken = token + "---" + jsonData;
                                try {
                                    String encryptionResult = AESUtil.encrypt222(plainToken, secretKey);
                                    isSuccess(encryptionResult);

                                } catch (Exception e) {
                                    // If this encryption throws, the success row is not shown and
                                    // the host gets no callback.
                                    e.printStackTrace();
                                }
                            } else {
                                // A rejected position shows the failure row and loads a fresh
                                // puzzle, as does an unparseable response below.
                                isError();
                            }
                        } catch (JSONException e) {
                            isError();
                        }
                    }
                }, 0 * 1000);
            }
        }).start();

    }

    /**
     * Key used for both encryptions; null until a fetch parses or setSecretKey is called.
     */
    String secretKey;
    /**
     * Puzzle token from the latest fetch; empty before the first one.
     */
    private String imgToken = "";

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    /**
     * The first bitmap fills fullImageView and the second fills queImageView, and both are scaled
     * by one factor. Example: a measured width of 600 and a 300x150 background give allViewScale 2
     * and a 600x300 background, and a 50x150 piece becomes 100x300. fullImageView must already be
     * measured, or the factor is 0.
     */
    public void setTargetBitmap(Bitmap tbp, Bitmap bpq) {
        int measuredWidth = fullImageView.getMeasuredWidth();
        allViewScale = measuredWidth / (float) tbp.getWidth();

        // 大图修改高度，宽度充满
        ViewGroup.LayoutParams layoutParams = fullImageView.getLayoutParams();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(layoutParams);
        lp.width = measuredWidth;
        lp.height = (int) (tbp.getHeight() * allViewScale);
        fullImageView.setLayoutParams(lp);

        lp = new FrameLayout.LayoutParams(queImageView.getLayoutParams());
        lp.width = (int) (bpq.getWidth() * allViewScale);
        lp.height = (int) (bpq.getHeight() * allViewScale);
        queImageView.setLayoutParams(lp);

        fullImageView.setImageBitmap(tbp);
        queImageView.setImageBitmap(bpq);


    }


    public Bitmap stringtoBitmap(String string) {
        //将字符串转换成Bitmap类型
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            // A bad Base64 string throws and is caught here; valid Base64 that is not an image
            // makes decodeByteArray return null.
            bitmapArray = Base64.decode(string, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns null when decoding fails.
        return bitmap;
    }


    @Override
    public void requestLayout() {
        super.requestLayout();
        // Removing the earlier pending runnable means many layout requests before the next loop
        // turn produce only one forced pass.
        if (mLayoutRunnable != null) {
            this.removeCallbacks(mLayoutRunnable);
        }
        // The posted pass measures with EXACTLY specs and lays out at the current bounds, so child
        // size changes such as those from setTargetBitmap take effect without this view changing
        // size.
        this.post(mLayoutRunnable = new Runnable() {
            @Override
            public void run() {
                // Measures the view at its current width and height.
                measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
                layout(getLeft(), getTop(), getRight(), getBottom());
            }
        });
    }
}
