/*
 * Shows a fixed list of 74 remote JPEG images in a ListView. Tapping a row downloads that image to
 * a single file on external storage and offers it to other apps through a share chooser.
 * onCreateView builds the list from mStrings and sends each tap to a new DownloadFileAsync, using
 * the row position to pick the URL from the same array the adapter shows. DownloadFileAsync
 * creates the folder on the UI thread, copies the bytes on a background thread, and then passes
 * its result to Utils.podeCompartilhar, which decides whether the ACTION_SEND chooser opens.
 * onViewCreated separately loads a banner ad.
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

public class Decepcao extends Fragment {

    ProgressDialog pDialog;
    ListView list;
    AdapterAll adapter;
    private AdView mAdView;

    /**
     * 74 image URLs, indexes 0 to 73. The list click handler and onItemClick both index this array
     * by row position, and the adapter is built from it. Reordering, adding or removing an entry
     * therefore changes which image each row downloads, and every entry stays aligned with the row
     * that shows it.
     */
    String[] mStrings = {
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Decep%C3%A7%C3%A3o/01-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Decep%C3%A7%C3%A3o/02-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Decep%C3%A7%C3%A3o/03-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Decep%C3%A7%C3%A3o/04-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Decep%C3%A7%C3%A3o/05-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Decep%C3%A7%C3%A3o/06-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Decep%C3%A7%C3%A3o/07-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Decep%C3%A7%C3%A3o/08-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Decep%C3%A7%C3%A3o/09-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Decep%C3%A7%C3%A3o/10-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Decep%C3%A7%C3%A3o/11-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Decep%C3%A7%C3%A3o/12-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Decep%C3%A7%C3%A3o/13-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Decep%C3%A7%C3%A3o/14-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Decep%C3%A7%C3%A3o/15-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Decep%C3%A7%C3%A3o/16-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Decep%C3%A7%C3%A3o/17-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Decep%C3%A7%C3%A3o/18-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Decep%C3%A7%C3%A3o/19-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Decep%C3%A7%C3%A3o/20-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Decep%C3%A7%C3%A3o/21-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Decep%C3%A7%C3%A3o/22-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Decep%C3%A7%C3%A3o/23-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Decep%C3%A7%C3%A3o/24-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Decep%C3%A7%C3%A3o/25-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Decep%C3%A7%C3%A3o/26-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Decep%C3%A7%C3%A3o/27-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Decep%C3%A7%C3%A3o/28-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Decep%C3%A7%C3%A3o/29-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Decep%C3%A7%C3%A3o/30-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Decep%C3%A7%C3%A3o/31-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Decep%C3%A7%C3%A3o/32-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Decep%C3%A7%C3%A3o/33-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Decep%C3%A7%C3%A3o/34-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Decep%C3%A7%C3%A3o/35-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Decep%C3%A7%C3%A3o/36-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Decep%C3%A7%C3%A3o/37-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Decep%C3%A7%C3%A3o/39-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Decep%C3%A7%C3%A3o/40-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Decep%C3%A7%C3%A3o/41-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Decep%C3%A7%C3%A3o/42-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Decep%C3%A7%C3%A3o/43-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Decep%C3%A7%C3%A3o/44-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Decep%C3%A7%C3%A3o/45-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Decep%C3%A7%C3%A3o/46-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Decep%C3%A7%C3%A3o/47-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Decep%C3%A7%C3%A3o/48-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Decep%C3%A7%C3%A3o/49-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Decep%C3%A7%C3%A3o/50-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Decep%C3%A7%C3%A3o/51-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Decep%C3%A7%C3%A3o/52-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Decep%C3%A7%C3%A3o/53-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Decep%C3%A7%C3%A3o/54-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Decep%C3%A7%C3%A3o/55-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Decep%C3%A7%C3%A3o/56-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Decep%C3%A7%C3%A3o/57-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Decep%C3%A7%C3%A3o/58-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Decep%C3%A7%C3%A3o/59-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Decep%C3%A7%C3%A3o/60-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Decep%C3%A7%C3%A3o/61-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Decep%C3%A7%C3%A3o/62-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Decep%C3%A7%C3%A3o/63-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Decep%C3%A7%C3%A3o/64-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Decep%C3%A7%C3%A3o/65-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Decep%C3%A7%C3%A3o/66-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Decep%C3%A7%C3%A3o/67-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Decep%C3%A7%C3%A3o/68-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Decep%C3%A7%C3%A3o/69-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Decep%C3%A7%C3%A3o/70-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Decep%C3%A7%C3%A3o/71-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Decep%C3%A7%C3%A3o/72-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Decep%C3%A7%C3%A3o/73-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Decep%C3%A7%C3%A3o/74-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Decep%C3%A7%C3%A3o/75-min.jpg",
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // container itself.
        View v = inflater.inflate(R.layout.fragment_decepcao, container, false);

        list = v.findViewById(R.id.list22);
        // The adapter receives the hosting activity as context and the same array the click
        // handler reads, so row i displays and downloads mStrings[i].
        adapter = new AdapterAll(getActivity(), mStrings);
        list.setAdapter(adapter);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // position is the adapter row index from the ListView. No header views are added,
                // so it falls within 0..73.
                String url = mStrings[position];
                // A fresh task is built for each tap because an AsyncTask instance can run execute
                // only once. Two quick taps start two tasks that write the same output file.
                new DownloadFileAsync().execute(url);
            }
        });

        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after onCreateView has returned, so the fragment is attached and getActivity is
        // usable here. The title is set again each time the view is recreated.
        getActivity().setTitle("Decepção");

        // getView returns the view produced by onCreateView, the same object as the view
        // parameter, so the banner must be part of fragment_decepcao.
        mAdView = getView().findViewById(R.id.adView);
        // The request registers one test device ID. The device with that ID receives test ads, and
        // all other devices receive normal ads.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("8CA50D9B7394342C6294A05A87119B99")
                .build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public void onDestroy() {
        // Detaching the adapter drops the list's reference to AdapterAll before the fragment is
        // torn down. list is only assigned in onCreateView, so this step relies on the view having
        // been created.
        list.setAdapter(null);
        super.onDestroy();
    }

    /**
     * Does the same as the list's click listener but first shows a Toast. position must be in
     * 0..73 or the array access throws.
     */
    public void onItemClick(int position) {
        final String url = mStrings[position];
        // The Toast is shown before the task starts, so the user sees this message first and then
        // the shorter one from onPreExecute.
        Toast.makeText(getActivity(), "baixando imagem", Toast.LENGTH_LONG).show();
        new DownloadFileAsync().execute(url);
    }

    ///////////////////////////////////////////////// Download da Imagem + compartilhamento //////////////////////////

    class DownloadFileAsync extends AsyncTask<String, String, String> {

        /**
         * Runs on the UI thread before doInBackground. Creating pastadoapp here gives the
         * FileOutputStream in doInBackground an existing parent directory. If the folder already
         * exists, nothing changes.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            File folder = new File(Environment.getExternalStorageDirectory(), "pastadoapp");
            if (!folder.exists()) {
                folder.mkdirs();
            }
            Toast.makeText(getActivity(), "Carregando Imagem", Toast.LENGTH_SHORT).show();

        }

        /**
         * Takes one URL in aurl[0] and copies its bytes to pastadoapp/img.jpg, replacing any
         * earlier download. Returns null when the copy completes and e.toString() for any
         * exception, and onPostExecute receives that value as erro.
         */
        @Override
        protected String doInBackground(String... aurl) {
            int count;
            try {
                URL url = new URL(aurl[0]);
                URLConnection conexion = url.openConnection();
                // This first connection only supplies the content length. The bytes themselves
                // come from a second request, opened below by url.openStream.
                conexion.connect();

                // getContentLength gives -1 when the server sends no length.
                int lenghtOfFile = conexion.getContentLength();
                Log.d("ANDRO_ASYNC", "Lenght of file: " + lenghtOfFile);

                InputStream input = new BufferedInputStream(url.openStream());
                OutputStream output = new FileOutputStream(Environment.getExternalStorageDirectory().getPath() + "/pastadoapp/img.jpg");

                // Copies in 1024-byte chunks. count holds how many bytes each read actually
                // filled, which may be fewer than 1024.
                byte data[] = new byte[1024];

                long total = 0;

                while ((count = input.read(data)) != -1) {
                    total += count;

                    // Percent done, computed from the running total. For a 51200-byte file, after
                    // 10240 bytes this is 10240*100/51200 = 20. The multiply happens in long
                    // before the divide, so large files do not overflow int. A content length of 0
                    // makes the long division throw ArithmeticException, which the catch turns
                    // into an error string. A length of -1 gives negative values.
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));

                    // Writes only count bytes, so leftover data from a longer earlier read that
                    // still sits in the buffer is never copied.
                    output.write(data, 0, count);
                }
                // The output is flushed and closed before returning null, so the file is complete
                // by the time onPostExecute shares it.
                output.flush();
                output.close();
                input.close();
            } catch (Exception e) {
                // Any failure, such as a malformed URL, a network I/O error or a file that cannot
                // be opened for writing, ends the task with the exception text instead of null.
                return e.toString();
            }
            return null;

        }

        /**
         * Runs on the UI thread for each publishProgress call and only logs the percent string; no
         * UI element displays it.
         */
        @Override
        protected void onProgressUpdate(String... progress) {
            Log.d("ANDRO_ASYNC", progress[0]);

        }

        @Override
        protected void onPostExecute(String erro) {
            // Runs on the UI thread with the result of doInBackground. When Utils.podeCompartilhar
            // returns false for this fragment and erro, no chooser is opened.
            if (!Utils.podeCompartilhar(Decepcao.this, erro)) {
                return;
            }
            // This path must match the one written in doInBackground. doInBackground returns null
            // only when the copy finished, so the chooser gets the new img.jpg.
            File imagefile = new File(Environment.getExternalStorageDirectory().getPath() + "/pastadoapp" + "/img.jpg");
            Intent ir = new Intent();
            ir.setAction(Intent.ACTION_SEND);
            ir.setType("image/jpeg");
            // Uri.fromFile produces a file: URI that points at the external-storage path, and the
            // receiving app reads the image from there.
            ir.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imagefile));
            // startActivity here belongs to the enclosing fragment. It is reachable because
            // DownloadFileAsync is an inner class that holds a reference to Decepcao.
            startActivity(Intent.createChooser(ir, "Escolha uma das Opções e Compartilhe"));

        }
    }


}
