/*
 * Shows one remote product picture full screen with pinch zoom and, when the caller asks for it, a
 * more menu for replacing or clearing that picture. onCreate appends the launcher's relative path
 * to Net.PIC_URL and loads it with Glide. A menu choice arrives through updateFinish, which closes
 * the screen, posts an UpdateProductPicEvent carrying null, or runs a permission check before a
 * camera capture or a gallery pick. onActivityResult turns the returned image into a File, posts
 * it in an UpdateProductPicEvent for subscribers, and closes. The file field carries the capture
 * target from cameraPhoto to the result handler.
 */
package com.meldedex.ui.carte;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.meldedex.R;
import com.meldedex.api.Net;
import com.meldedex.base.BaseActivity;
import com.meldedex.eventbus.UpdateProductPicEvent;
import com.meldedex.ui.carte.view.LargePicMorePop;
import com.meldedex.util.CropUtils;
import com.meldedex.util.FilePathUtils;
import com.meldedex.util.GlideUtils;
import com.meldedex.util.PhotoFileUtil;
import com.meldedex.util.SharedPreferenceMark;
import com.meldedex.util.ToastUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class LargePicActivity extends BaseActivity implements LargePicMorePop.OnUpdateFinishClickListener {

    PhotoView photoView;
    ImageView ivBack;
    TextView tvMore;
    /**
     * Activity-result code for the camera; onActivityResult uses it and SYS_INTENT_REQUEST to tell
     * a capture from a gallery pick.
     */
    private static final int REQUEST_CODE_TAKE_PHOTO = 111;
    /**
     * Permission request codes record which action to resume after the dialog returns: this one
     * resumes the camera and the next one resumes the gallery pick.
     */
    private final int GET_PERMISSION_REQUEST_CAMERA = 100;
    private final int GET_PERMISSION_REQUEST_PICTURE = 101;
    private static final int SYS_INTENT_REQUEST = 65281;
    /**
     * Capture target created by getUri each time the camera starts and read back when the capture
     * returns, so a later capture replaces an earlier one.
     */
    private File file;
    private String url;
    private boolean showMoreIcon;

    /**
     * Launches without the showMore extra, which onCreate then reads as false.
     */
    public static void startCurrActivity(BaseActivity activity, String url) {
        Intent intent = new Intent(activity, LargePicActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    public static void startCurrActivity(BaseActivity activity, String url, boolean showMore) {
        Intent intent = new Intent(activity, LargePicActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("showMore", showMore);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_large_pic);
        initView();
        if (getIntent() != null) {
            url = getIntent().getStringExtra("url");
            showMoreIcon = getIntent().getBooleanExtra("showMore", false);
            // Glide loads Net.PIC_URL plus the relative url, with request options built around the
            // no-product icon.
            Glide.with(this)
                    .load(Net.PIC_URL + url)
                    .apply(GlideUtils.getRequestOptions(R.mipmap.icon_product_none, R.mipmap.icon_product_none))
                    .into(photoView);
        }
        // A tap on the image or outside it closes the viewer, the same as the back arrow.
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float v, float v1) {
                finish();
            }

            public void onOutsidePhotoTap() {
                finish();
            }
        });
        // The more button is only ever made visible here; without the extra it keeps the
        // visibility the layout gives it.
        if (showMoreIcon) {
            tvMore.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        photoView = findViewById(R.id.photo_view);
        ivBack = findViewById(R.id.iv_back);
        tvMore = findViewById(R.id.tv_more);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickMore();
            }
        });
    }

    private void clickMore() {
        LargePicMorePop pop = new LargePicMorePop(this);
        pop.setOnUpdateFinishClickListener(this);
        pop.show(tvMore);
    }

    /**
     * Maps the menu's state code to an action: 0 camera, 1 gallery, 2 selectYun, 3 clear, 4 close;
     * any other value does nothing.
     */
    @Override
    public void updateFinish(int state) {
        switch (state) {
            case 0:
                photo();
                break;
            case 1:
                selectPhone();
                break;
            case 2:
                selectYun();
                break;
            case 3:
                clear();
                break;
            case 4:
                finish();
                break;
        }
    }

    private void photo() {
        // From API 23 both storage write and camera must be granted at runtime before capturing;
        // earlier versions grant them at install, so the camera starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(LargePicActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(LargePicActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                cameraPhoto();
            } else {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, GET_PERMISSION_REQUEST_CAMERA);
            }
        } else {
            cameraPhoto();
        }
    }

    /**
     * The gallery pick asks for the same two permissions as the camera, but under its own request
     * code so the result handler resumes systemPhoto instead.
     */
    private void selectPhone() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(LargePicActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(LargePicActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                systemPhoto();
            } else {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, GET_PERMISSION_REQUEST_PICTURE);
            }
        } else {
            systemPhoto();
        }
    }

    private void selectYun() {
        ToastUtils.showMessage("selectYun");
    }

    /**
     * Posts the event with a null file for subscribers to act on, then closes without changing the
     * displayed image.
     */
    private void clear() {
        EventBus.getDefault().post(new UpdateProductPicEvent(null));
        finish();
    }

    /**
     * The camera writes the photo to the URI from getUri instead of returning it in the result
     * intent; the read-grant flag lets the camera app open that URI.
     */
    private void cameraPhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("orientation", 0);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getUri());
        startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO);
    }

    private Uri getUri() {
        // Names the file with the current millisecond time, e.g. 1234by_product_pic.jpg, so each
        // capture gets a new name in the cache directory.
        file = new File(PhotoFileUtil.getCachePath(LargePicActivity.this), System.currentTimeMillis() + "by_product_pic.jpg");
        Uri uri;
        //如果是7.0以上的版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, "com.bycloudmonopoly.provider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 0) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                cameraPhoto();
            } else {
                if (!SharedPreferenceMark.getHasShowCamera()) {
                    SharedPreferenceMark.setHasShowCamera(true);
                } else {
                    ToastUtils.showMessage("未获取摄像头权限");
                }
            }
        } else if (requestCode == GET_PERMISSION_REQUEST_CAMERA || requestCode == GET_PERMISSION_REQUEST_PICTURE) {
            // An empty result, as when the request is interrupted, skips all handling.
            if (grantResults.length >= 1) {
                int writeResult = grantResults[0];
                boolean writeGranted = writeResult == PackageManager.PERMISSION_GRANTED;//读写内存权限
                int cameraResult = grantResults[1];
                boolean cameraGranted = cameraResult == PackageManager.PERMISSION_GRANTED;
                if (!writeGranted || !cameraGranted) {
                    ToastUtils.showMessage("请到设置-权限管理中开启");
                } else {
                    if (requestCode == GET_PERMISSION_REQUEST_CAMERA) {
                        cameraPhoto();
                    } else {
                        systemPhoto();
                    }
                }
            }
        }
    }

    private void systemPhoto() {
        Intent i = new Intent(Intent.ACTION_PICK);
        i.setType("image/*");
        startActivityForResult(i, SYS_INTENT_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera case runs before the data check because with EXTRA_OUTPUT the camera may
        // return no intent; a cancelled capture breaks out and then reaches that check.
        switch (requestCode) {
            case REQUEST_CODE_TAKE_PHOTO://拍照
                if (resultCode != RESULT_OK) break;
                // Only checks that a target was prepared, not that the camera wrote anything to
                // it.
                if (file != null) {
                    EventBus.getDefault().post(new UpdateProductPicEvent(file));
                    finish();
                } else {
                    ToastUtils.showMessage("上传失败");
                }
                break;
        }
        // Only the gallery pick is handled from here on, and it needs the returned intent to read
        // the picked URI.
        if (data == null) return;
        if (requestCode == SYS_INTENT_REQUEST) {
            Uri uri;
            // Before API 24 the picked URI is rebuilt as a file URI from the path CropUtils
            // resolves; from API 24 on the returned URI is used as is.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
                uri = Uri.parse("file:///" + CropUtils.getPath(this, data.getData()));
            else
                uri = data.getData();
            if (uri != null) {
                // Either URI is resolved to a file-system path; an empty path shows the failure
                // toast and keeps the viewer open.
                String realPathFromUri = FilePathUtils.getRealPathFromUri(this, uri);
                if (!TextUtils.isEmpty(realPathFromUri)) {
                    EventBus.getDefault().post(new UpdateProductPicEvent(new File(realPathFromUri)));
                    finish();
                } else {
                    ToastUtils.showMessage("上传失败");
                }
            } else {
                ToastUtils.showMessage("没有得到相册图片");
            }
        }
    }
}
