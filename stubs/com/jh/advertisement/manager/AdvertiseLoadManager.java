// Stand-in for the maker's advertisement component: asks the Advertisement server for the ads of a position.
package com.jh.advertisement.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.util.GsonUtil;
import com.jinhe.publicAdvertisementInterface.bean.AdvertiseResponseDTO;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class AdvertiseLoadManager {

	public static void loadAdvertiseInfos(Context context, final int position, final int count,
			final IAdvertiseLoadResult result) {
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread() {
			@Override
			public void run() {
				Map<String, Object> req = new HashMap<String, Object>();
				req.put("appId", AppSystem.getInstance().getAppId());
				req.put("position", position);
				req.put("count", count);
				AdvertiseResponseDTO[] infos = null;
				String error = null;
				try {
					infos = GsonUtil.parseMessage(ContextDTO.getWebClient().request(
							AddressConfig.getInstance().getAddress("Advertisement") + "GetAdvertiseInfos",
							GsonUtil.format(req)), AdvertiseResponseDTO[].class);
				} catch (Exception e) {
					error = e.getMessage();
				}
				final AdvertiseResponseDTO[] ads = infos;
				final String message = ads == null && error == null ? "bad reply" : error;
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (ads != null) {
							result.success(Arrays.asList(ads));
						} else {
							result.faild(message);
						}
					}
				});
			}
		}.start();
	}
}
