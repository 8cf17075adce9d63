/*
 * Edits the logged-in user's head photo and nickname. A tap on the photo row opens a bottom dialog
 * that starts the camera or a picker. onActivityResult then gets a Bitmap, either the camera
 * thumbnail or a decoded pick, and uploadHead crops it, saves it to a file and sends it via
 * settingBo. The nickname is trimmed, sent with the user name and, on success, written to Global
 * and its cache. Each server result comes back through a CallbackMethod naming callback(boolean).
 */
package com.rc.mobile.hxam;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rc.mobile.annotation.InjectView;
import com.rc.mobile.bo.CallbackMethod;
import com.rc.mobile.global.Global;
import com.rc.mobile.hxam.global.Setting;
import com.rc.mobile.hxam.model.ModifyUserInfo;
import com.rc.mobile.ui.ImageDownloadUtil;
import com.rc.mobile.util.MobileUtil;

/**
 * 编辑资料: the head photo (taken or picked, cropped square and uploaded) and the nickname.
 */
public class ChangeSelfInfoActivity extends CommonBaseActivity implements View.OnClickListener {
	/** Side of the uploaded head photo, in pixels. */
	private static final int HEAD_SIZE = 200;

	@InjectView(id = R.id.txtvi_main_header_back_title)
	private TextView txtTitle;
	@InjectView(id = R.id.imgvi_main_header_back_back)
	private ImageView imgviBack;
	@InjectView(id = R.id.layvi_user_photo)
	private RelativeLayout layviUserPhoto;
	@InjectView(id = R.id.imgvi_head)
	private ImageView imgviHead;
	@InjectView(id = R.id.label_username)
	private TextView txtviUsername;
	@InjectView(id = R.id.edittext_username)
	private EditText edtCnname;
	@InjectView(id = R.id.btn_modifynickname)
	private Button btnSave;

	private Dialog photoDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modifyselfinfo);
		txtTitle.setText("编辑资料");
		txtviUsername.setText("用户名：" + Global.username);
		edtCnname.setText(Global.cnname);
		imgviHead.setTag(Global.username);
		// The head is loaded from the intent's headerpath extra, with the user name as both its
		// key and its tag.
		new ImageDownloadUtil().downloadImage(Setting.IMAGESAVEPATH, imgviHead, Global.username, getIntent().getStringExtra("headerpath"));
		imgviBack.setOnClickListener(this);
		layviUserPhoto.setOnClickListener(this);
		btnSave.setOnClickListener(this);
		startMoveCloseListener(R.id.sildingFinishLayout_activity_container);
	}

	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.imgvi_main_header_back_back) {
			MobileUtil.hideInputWindow(this);
			finish();
		} else if (id == R.id.layvi_user_photo) {
			showPhotoDialog();
		} else if (id == R.id.btn_modifynickname) {
			saveCnname();
		} else {
			// Any other id is a dialog button (take, pick or cancel), which exists only after
			// showPhotoDialog has set photoDialog; cancel just dismisses it.
			photoDialog.dismiss();
			try {
				if (id == R.id.btn_take_photo) {
					startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), Setting.TAKINGPHOTO_REQUESTCODE);
				} else if (id == R.id.btn_pick_photo) {
					startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), Setting.PICKPHOTO_REQUESTCODE);
				}
			} catch (ActivityNotFoundException e) {
				// Reached when no installed app handles the intent.
				MobileUtil.showToastText(this, "没有可用的应用");
			}
		}
	}

	/** The photo source chooser, at the bottom of the screen. */
	private void showPhotoDialog() {
		View view = getInflaterView(R.layout.activity_bianjixinxi_selectphototype);
		view.findViewById(R.id.btn_take_photo).setOnClickListener(this);
		view.findViewById(R.id.btn_pick_photo).setOnClickListener(this);
		view.findViewById(R.id.btn_cancel).setOnClickListener(this);
		// A new dialog is built each time and shown full width along the bottom edge.
		photoDialog = new Dialog(this);
		photoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		photoDialog.setContentView(view);
		Window window = photoDialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		photoDialog.show();
	}

	private void saveCnname() {
		MobileUtil.hideInputWindow(this);
		final String cnname = edtCnname.getText().toString().trim();
		if (cnname.length() == 0) {
			MobileUtil.showToastText(this, "请输入昵称");
			return;
		}
		ModifyUserInfo info = new ModifyUserInfo();
		info.setUsername(Global.username);
		info.setCnname(cnname);
		settingBo.modifyUserInfo(info, new CallbackMethod("callback") {
			public void callback(boolean isSuccess) {
				if (isSuccess) {
					// Updating Global and its cache lets other screens and the next launch show
					// the new nickname.
					Global.cnname = cnname;
					Global.writeCacheUserInfo(ChangeSelfInfoActivity.this);
					MobileUtil.showToastText(ChangeSelfInfoActivity.this, "修改成功");
					finish();
				} else {
					MobileUtil.showToastText(ChangeSelfInfoActivity.this, "修改失败，请稍后重试");
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick, or a reply without data, is ignored with no message.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		Bitmap photo = null;
		if (requestCode == Setting.TAKINGPHOTO_REQUESTCODE && data.getExtras() != null) {
			// The camera intent was started without an output Uri, so the result is the small
			// bitmap in the "data" extra.
			photo = (Bitmap) data.getExtras().get("data");
		} else if (requestCode == Setting.PICKPHOTO_REQUESTCODE && data.getData() != null) {
			photo = decode(data.getData());
		}
		if (photo == null) {
			MobileUtil.showToastText(this, "无法读取图片");
			return;
		}
		uploadHead(photo);
	}

	/** Decodes a picked picture, sampled down to about twice the head size. */
	private Bitmap decode(Uri uri) {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			InputStream in = getContentResolver().openInputStream(uri);
			// This first pass reads only the size; no pixels are allocated.
			BitmapFactory.decodeStream(in, null, options);
			in.close();
			int side = Math.min(options.outWidth, options.outHeight);
			options.inJustDecodeBounds = false;
			// A 3000x4000 picture gives side 3000 and inSampleSize 7, which the decoder may round
			// down to a power of two; a picture under 400 px gets 1.
			options.inSampleSize = Math.max(1, side / (2 * HEAD_SIZE));
			in = getContentResolver().openInputStream(uri);
			Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
			in.close();
			return bitmap;
		} catch (Exception e) {
			// Any failure, including an unreadable Uri, returns null, and onActivityResult then
			// shows a toast.
			return null;
		}
	}

	/** Crops the middle square, saves it as a JPEG, shows it and uploads it. */
	private void uploadHead(Bitmap photo) {
		int side = Math.min(photo.getWidth(), photo.getHeight());
		// Centre crop: a 640x480 photo gives side 480 and an x offset of 80, and the square is
		// then scaled to 200x200.
		Bitmap square = Bitmap.createBitmap(photo, (photo.getWidth() - side) / 2, (photo.getHeight() - side) / 2, side, side);
		Bitmap head = Bitmap.createScaledBitmap(square, HEAD_SIZE, HEAD_SIZE, true);
		// The same file name is used every time, so each upload replaces the last saved head.
		File file = new File(Setting.IMAGESAVEPATH, "headphoto.jpg");
		try {
			// Creates the image folder if it is missing, before the stream is opened.
			file.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(file);
			head.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
		} catch (Exception e) {
			MobileUtil.showToastText(this, "图片保存失败");
			return;
		}
		imgviHead.setTag(null);
		imgviHead.setImageBitmap(head);
		// Only a toast reports the result; Global.headurl is not changed here.
		settingBo.uploadUserHead(file.getPath(), new CallbackMethod("callback") {
			public void callback(boolean isSuccess) {
				MobileUtil.showToastText(ChangeSelfInfoActivity.this, isSuccess ? "头像上传成功" : "头像上传失败，请稍后重试");
			}
		});
	}
}
