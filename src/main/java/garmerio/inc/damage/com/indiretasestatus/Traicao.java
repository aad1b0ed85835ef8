/*
 * Shows a list of remote JPEG images and lets the user share one: tapping a row downloads that
 * image in the background, then opens the system share chooser for the saved copy. The array
 * mStrings feeds both the adapter rows and the click handler, so a row's position is used directly
 * as the index of its URL. Each download runs in a DownloadFileAsync task whose steps go from the
 * UI thread to a worker thread and back: onPreExecute creates the target folder, doInBackground
 * writes the bytes, and onPostExecute asks Utils.podeCompartilhar before building the share
 * intent. Every download writes to one fixed file on external storage, so each new download
 * replaces the previous image. A banner ad is also loaded once the view exists.
 */
package garmerio.inc.damage.com.indiretasestatus;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class Traicao extends Fragment {

    ProgressDialog pDialog;
    /**
     * Built over mStrings in onCreateView and detached from the list in onDestroy.
     */
    AdapterAll adapter;
    ListView list;
    /**
     * Banner view looked up in onViewCreated, where getView() already returns the layout inflated
     * in onCreateView.
     */
    private AdView mAdView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_traicao, container, false);

        // The lookup uses the freshly inflated view because getView() still returns null until
        // onCreateView has returned.
        list = view.findViewById(R.id.list20);
        // The adapter gets the same array the click handler reads, which lets a row position
        // double as an index into mStrings; changing one without the other would share a different
        // image than the tapped row.
        adapter = new AdapterAll(getActivity(), mStrings);
        list.setAdapter(adapter);

        // Each tap starts its own task, and nothing checks for one already running; because every
        // task writes the same file, a later tap's download replaces the earlier image.
        list.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position comes from the list and is used unchecked as the array index.
                String url = mStrings[position];
                new DownloadFileAsync().execute(url);
            }
        });

        return view;

    }

    /**
     * Runs after onCreateView has returned the view, so getView() below is non-null.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets the host activity's title each time this fragment's view is created.
        getActivity().setTitle("Traição");
        //banner AdMob
        mAdView = getView().findViewById(R.id.adView);
        // The request registers the given id as a test device before the banner is loaded; the ad
        // loads asynchronously and this method does not wait for it.
        AdRequest adRequest = new AdRequest.Builder().
                addTestDevice("YOUR_TEST_DEVICE_ID").
                build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Image URLs in the order the list shows them; the index of each entry is the row position
     * that downloads it. Entries are already percent-encoded and go unchanged into new URL in
     * doInBackground, so a new entry must be encoded the same way.
     */
    String[] mStrings = {
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/87.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/88.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/89.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/90.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/91.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/92.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/94.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/95.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/96.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/97.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/98.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/99.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/100.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/101.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/102.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/103.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/104.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/105.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/106.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/107.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/108.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/109.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/110.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/01-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/02-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/03-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/04-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/05-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/06-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/07-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/08-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/09-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/10-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/11-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/12-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/13-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/14-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/15-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/16-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/17-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/18-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/19-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/20-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/21-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/22-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/23-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/24-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/25-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/26-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/27-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/28-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/29-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/30-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/31-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/32-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/33-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/34-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/35-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/36-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/37-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/38-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/39-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/40-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/41-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/42-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/43-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/44-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/45-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/46-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/47-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/48-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/49-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/50-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/51-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/53-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/54-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/55-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/56-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/57-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/58-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/59-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/60-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/61-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/62-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/63-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/64-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/65-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/66-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/67-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/68-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/69-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/70-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/71-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/72-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/73-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/74-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/75-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/76-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/77-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/78-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/79-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/80-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/81-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/82-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/83-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/84-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/85-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Trai%C3%A7%C3%A3o/86-min.jpg"};

    @Override
    public void onDestroy() {
        // Detaching the adapter drops the list's reference to it before the fragment is torn down;
        // list is the field assigned in onCreateView.
        list.setAdapter(null);
        super.onDestroy();
    }

    /**
     * Same download as the list click handler, plus a long Toast. position must be between 0 and
     * mStrings.length - 1.
     */
    public void onItemClick(int position) {
        String url = mStrings[position];
        // This long toast shows in addition to the short one that onPreExecute posts for the same
        // download.
        Toast.makeText(getActivity(), "baixando imagem", Toast.LENGTH_LONG).show();
        new DownloadFileAsync().execute(url);
    }

    /**
     * Takes one URL string, reports progress as a percentage string, and returns null on success
     * or the exception text on failure. As a non-static inner class it reaches the fragment
     * through Traicao.this for getActivity, startActivity and the share check.
     */
    class DownloadFileAsync extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground, so the folder exists before the output
            // file is opened there. The result of mkdirs is not checked; if the folder still
            // cannot be made, opening the output stream throws and the task returns that error.
            File externalStorage = Environment.getExternalStorageDirectory();
            File myNewFolder = new File(externalStorage, "pastadoapp");
            if (!myNewFolder.exists()) {
                myNewFolder.mkdirs();
            }
            Toast.makeText(getActivity(), "Carregando Imagem", Toast.LENGTH_SHORT).show();
        }

        @Override
        protected String doInBackground(String... aurl) {
            int count;
            try {

                // Only the first argument is read; each execute call in this class passes a single
                // URL.
                URL url = new URL(aurl[0]);
                // This connection is used only to read the content length; the bytes are read
                // through url.openStream below, which opens a second request for the same URL.
                URLConnection conexion = url.openConnection();
                conexion.connect();

                // URLConnection.getContentLength returns -1 when the server sends no length, which
                // makes the logged percentages negative; a length of 0 makes the division below
                // throw ArithmeticException, which the catch turns into an error result.
                int lenghtOfFile = conexion.getContentLength();
                Log.d("ANDRO_ASYNC", "Lenght of file: " + lenghtOfFile);

                InputStream input = new BufferedInputStream(url.openStream());
                // Fixed path that onPostExecute rebuilds, so the two strings must stay identical.
                // FileOutputStream truncates an existing file, so every download replaces the last
                // image.
                OutputStream output = new FileOutputStream(Environment.getExternalStorageDirectory().getPath() + "/pastadoapp/img.jpg");

                byte data[] = new byte[1024];

                long total = 0;

                // read returns the number of bytes placed in data, up to 1024, or -1 at end of
                // stream; only those count bytes are written.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // total is a long, so total * 100 cannot overflow int for large files.
                    // Example: after 51200 of 204800 bytes, 51200 * 100 / 204800 = 25, published
                    // as "25".
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    output.write(data, 0, count);
                }

                // Flush and close run only after the whole stream was read and written without an
                // exception.
                output.flush();
                output.close();
                input.close();
            } catch (Exception e) {
                // Any failure, from a malformed URL to a failed write, ends the task with the
                // exception text, which onPostExecute treats as a failed download.
                return e.toString();
            }
            // The result is null once the image is saved, else the error. onPostExecute then
            // shares the fixed path.
            return null;

        }

        @Override
        protected void onProgressUpdate(String... progress) {
            // Progress goes only to the log under the same tag; nothing on screen shows it.
            Log.d("ANDRO_ASYNC", progress[0]);
        }

        @Override
        protected void onPostExecute(String erro) {

            // podeCompartilhar returns false when the fragment is no longer added, doing nothing
            // else, and when erro is non-null, after showing a failure toast. Only a null erro on
            // an attached fragment reaches the share intent.
            if (!Utils.podeCompartilhar(Traicao.this, erro)) {
                return;
            }
            // Must match the path written in doInBackground.
            File file = new File(Environment.getExternalStorageDirectory().getPath() + "/pastadoapp/img.jpg");
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("image/jpeg");
            // The image travels as a file URI in EXTRA_STREAM, typed as JPEG so the chooser lists
            // apps that accept that type.
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            // createChooser makes the system show a picker with this title each time, rather than
            // sending straight to a default app.
            startActivity(Intent.createChooser(intent, "Escolha uma das Opções e Compartilhe"));
        }
    }
}
