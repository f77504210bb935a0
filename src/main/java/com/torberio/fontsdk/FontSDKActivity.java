/*
 * Receives the result of a font picker started with REQUESTCODE and reports it through the
 * OnResult set by setResult, which must be set before a result arrives. On success it takes the
 * JSON after "?JSON=" in the returned data string, marks that font downloaded, and either updates
 * the entry in FontCenter.allList with the same font key or adds it there.
 */
package com.torberio.fontsdk;

import android.app.Activity;
import android.content.Intent;

import com.torberio.fontsdk.FontCenter.OnResult;
import com.torberio.fontsdk.bean.Font;
import com.torberio.fontsdk.util.JsonUtil;

public class FontSDKActivity extends Activity {

	public static final int REQUESTCODE = 1;

	private OnResult result;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case REQUESTCODE:
			switch (resultCode) {
			case RESULT_OK:
				// XXX 这里是否放到线程中执行？
				boolean flag = false;
				// This local shadows the callback field, which is why callbacks below go through
				// this.result.
				String result = data.getDataString();
				// 关键字
				String key = "?JSON=";
				// If the key is missing, indexOf gives -1 and offset becomes 5, which fails the
				// check below.
				int offset = result.indexOf(key);
				offset = offset + key.length();
				// 根据关键字得到指针位置
				if (offset > key.length() && offset < result.length()) {
					// 解析Json字符串得到字体
					Font font = JsonUtil.getFontByJsonStr(result.substring(offset));
					font.setDownloaded(true);

					for (Font f : FontCenter.allList) {
						// 同名字体，更新下载标识
						if (font.getFontKey().equals(f.getFontKey())) {
							f.copyFont(font);
							flag = true;
							break;
						}
					}
					// 如果不存在，添加到所有缓存字体集合
					if (!flag) {
						FontCenter.allList.add(font);
					}
					this.result.onSuccess(font);
				} else {
					this.result.onFailure("");
				}

				break;
			case RESULT_CANCELED:
				this.result.onFailure("");
				break;
			}
			break;
		default:
			break;
		}
	}

	public void setResult(OnResult result) {
		this.result = result;
	}

}
