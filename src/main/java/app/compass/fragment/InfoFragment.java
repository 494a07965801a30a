/*
 * Shows an info screen as a vertical list. The list has a version row, a rate row, a header, rows
 * for other applications and an "other apps" row, with ad rows placed between them and an extra ad
 * view appended below. onViewCreated builds the fixed list, creates the adapter over an empty list
 * and attaches it to the recycler view. It then feeds the rows one by one through addItem so that
 * ads can be slotted in. Clicks go to an InfoClickListener that holds this fragment.
 */
package app.compass.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.conghuy.compass.R;
import com.conghuy.compass.icompass.CompassApp;

import app.util.InfoItemFactory;

import app.databinding.RecyclerAdsBinding;
import app.model.ClientInfo;
import app.model.InfoType;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class InfoFragment extends Fragment implements View.OnClickListener {

	public InfoAdapter adapter;
	public RecyclerAdsBinding binding;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The binding is kept for recyclerView and root, which onViewCreated uses.
		binding = DataBindingUtil.inflate(inflater, R.layout.infos_fragment, container, false);
		return binding.getRoot();
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		// Without an activity no adapter is set, since the adapter and layout manager take the
		// activity as their context.
		if (getActivity() == null) {
			return;
		}
		List<ClientInfo> list = new ArrayList<>();

		// weight marks the row kind: 101 for the version row, 103 for the rate and header rows,
		// and 104, 1041 or 105 for the ad rows added later.
		ClientInfo info1 = new ClientInfo();
		info1.weight = 101;
		info1.title = "Version: 2.6-production";
		list.add( info1 );
		ClientInfo info2 = new ClientInfo();
		info2.weight = 103;
		info2.title = "Rate";
		// priority carries a drawable resource id.
		info2.priority = R.drawable.ic_mark_as_favorite_star;
		info2.kind = InfoType.RATE;
		list.add( info2 );
		ClientInfo info3 = new ClientInfo();
		info3.weight = 103;
		info3.title = "Related applications:";
		info3.priority = R.drawable.ic_link;
		info3.kind = null;
		list.add( info3 );
		// Each application row is built from a title, an application id string and InfoType.APP.
		list.add( InfoItemFactory.create("Access Dots - Camera, microphone access", "com.example.wallpaper", InfoType.APP) );
		list.add( InfoItemFactory.create("Music Visualizer Bar", "com.example.lookscreen", InfoType.APP) );
		list.add( InfoItemFactory.create("RAM Booster", "com.example.RamBooster", InfoType.APP) );
		list.add( InfoItemFactory.create("Storage Booster", "com.example.tienganhgiaotiepthongdung", InfoType.APP) );
		list.add( InfoItemFactory.create("Color Status Bar", "com.example.colorstatusbar", InfoType.APP) );
		list.add( InfoItemFactory.create("Navigation Bar", "com.example.game2048", InfoType.APP) );
		list.add( InfoItemFactory.create("Screen Frame", "com.example.roundscreen", InfoType.APP) );
		list.add( InfoItemFactory.create("Magnetic Field - Magnetometer", "com.example.MagneticFieldMagnetometer", InfoType.APP) );
		list.add( InfoItemFactory.create("Sound Meter - Detect & Calculator dB meter", "com.example.soundmeter", InfoType.APP) );
		list.add( InfoItemFactory.create("Vibration Meter - Seismometer BigH", "com.example.falldetector", InfoType.APP) );
		list.add( InfoItemFactory.create("Spin The Wheel", "com.example.spinthewheel", InfoType.APP) );
		list.add( InfoItemFactory.create("Extract Apk File", "com.example.ExtractApkFile", InfoType.APP) );
		list.add( InfoItemFactory.create("Transfer Phone Number", "com.example.transferphonenumbers", InfoType.APP) );
		list.add( InfoItemFactory.create("QR & Barcode Scanner", "com.example.scannerqr", InfoType.APP) );
		list.add( InfoItemFactory.create("Other apps", "com.example.colorstatusbar", InfoType.OTHER) );
		List<ClientInfo> infoArrayList = new ArrayList<>();
		InfoClickListener  clickListener = new InfoClickListener(this);
		// The adapter starts with an empty list; rows arrive through addItem after the adapter is
		// attached.
		adapter = new InfoAdapter(this.getActivity(), infoArrayList, clickListener);
		binding.recyclerView.setLayoutManager( new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
		binding.recyclerView.setAdapter( adapter );
		// Every 6th item gets an ad row: a plain ad at multiples of 12, a native ad otherwise
		for (int i = 0; i < list.size(); i++) {
			// Example: the built list has 18 rows, indices 0–17, so a native ad goes before index
			// 6 and a plain ad before index 12, for at most 20 rows. Index 0 is excluded, so no ad
			// comes first.
			if ((i != 0) && (i % 6 == 0)) {
				if (i % 12 == 0) {
					ClientInfo info = new ClientInfo();
					info.weight = 105;
					adapter.addItem( info );
				} else {
					// A native ad row is added only when the application is CompassApp and its ad
					// helper returns an ad; otherwise the slot is skipped.
					if (getActivity().getApplicationContext() instanceof CompassApp) {
						final CompassApp app = (CompassApp) getActivity().getApplicationContext();
						final d.c.b.a.a.b0.b_2 ad = app.adHelper == null ? null : app.adHelper.getNativeAd();
						if (ad != null) {
							ClientInfo info = new ClientInfo();
							info.payload = app.adHelper == null ? null : app.adHelper.getNativeAd();
							info.weight = 104;
							// Half of the native ad rows, chosen at random, get weight 1041
							// instead of 104.
							if (new Random().nextInt( 2 ) == 1 ) {
								info.weight = 1041;
							}
							adapter.addItem( info );
						}
					}
				}
			}
			// The list item always follows any ad inserted at its index.
			adapter.addItem( list.get( i ) );
		}
		// An extra ad view from InfoItemFactory is added at the end of the root layout, not to the
		// recycler view.
		binding.root.addView( InfoItemFactory.createAdView( getContext() ) );
	}

	@Override
	public void onClick(View view) { }
}
