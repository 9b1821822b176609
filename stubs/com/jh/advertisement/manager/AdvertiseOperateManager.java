// Stand-in for the maker's advertisement component: reports views and clicks to the Advertisement server.
package com.jh.advertisement.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.jh.common.app.application.AddressConfig;
import com.jh.common.bean.ContextDTO;
import com.jh.util.GsonUtil;
import com.jinhe.publicAdvertisementInterface.bean.AdvertiseResponseDTO;

import java.util.HashMap;
import java.util.Map;

public class AdvertiseOperateManager {

	private static final AdvertiseOperateManager instance = new AdvertiseOperateManager();

	public static AdvertiseOperateManager getInstance() {
		return instance;
	}

	public void browseAdvertise(Context context, AdvertiseResponseDTO advertise, int position, String from) {
		report("BrowseAdvertise", advertise, position);
	}

	public void clickAdvertise(Context context, AdvertiseResponseDTO advertise, int position) {
		report("ClickAdvertise", advertise, position);
		if (advertise != null && !TextUtils.isEmpty(advertise.getLinkUrl())) {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(advertise.getLinkUrl())));
		}
	}

	private void report(final String path, AdvertiseResponseDTO advertise, int position) {
		final Map<String, Object> req = new HashMap<String, Object>();
		req.put("position", position);
		req.put("advertise", advertise);
		new Thread() {
			@Override
			public void run() {
				try {
					ContextDTO.getWebClient().request(
							AddressConfig.getInstance().getAddress("Advertisement") + path, GsonUtil.format(req));
				} catch (Exception e) {
				}
			}
		}.start();
	}
}
