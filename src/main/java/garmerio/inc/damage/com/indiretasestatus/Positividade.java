/*
 * Shows a list of image addresses through AdapterAll and, when a row is tapped, downloads that
 * image and offers it to other apps. onCreateView builds the list and its click handler,
 * onViewCreated sets the activity title and loads a banner ad, and the inner DownloadFileAsync
 * task does the network work. The task runs in AsyncTask order: onPreExecute makes the pastadoapp
 * folder on the UI thread, doInBackground copies the bytes into pastadoapp/img.jpg on a worker
 * thread, and onPostExecute builds the share chooser. Every download writes to that same file
 * name, so a later download replaces the earlier image.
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

public class Positividade extends Fragment{

    /**
     * Built in onCreateView from mStrings and attached to the list there.
     */
    AdapterAll adapter;
    /**
     * Assigned in onCreateView and read again in onDestroy to detach the adapter.
     */
    ListView list;
    private AdView mAdView;

    ProgressDialog pDialog;


    /**
     * A row's position is used directly as the index into this array, so tapping row n downloads
     * mStrings[n]. The 70 entries run from 30-min through 70-min first, then 01-min through
     * 29-min, so position 0 fetches 30-min.jpg and position 41 fetches 01-min.jpg.
     */
    String[] mStrings = {

            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Positividade/30-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Positividade/31-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Positividade/32-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Positividade/33-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Positividade/34-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Positividade/35-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Positividade/36-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Positividade/37-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Positividade/38-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Positividade/39-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Positividade/40-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Positividade/41-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Positividade/42-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Positividade/43-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Positividade/44-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Positividade/45-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Positividade/46-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Positividade/47-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Positividade/48-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Positividade/49-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Positividade/50-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Positividade/51-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Positividade/52-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Positividade/53-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Positividade/54-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Positividade/55-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Positividade/56-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Positividade/57-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Positividade/58-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Positividade/59-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Positividade/60-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Positividade/61-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Positividade/62-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Positividade/63-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Positividade/64-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Positividade/65-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Positividade/66-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Positividade/67-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Positividade/68-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Positividade/69-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Positividade/70-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Positividade/01-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Positividade/02-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Positividade/03-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Positividade/04-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Positividade/05-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Positividade/06-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Positividade/07-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Positividade/08-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Positividade/09-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Positividade/10-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Positividade/11-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Positividade/12-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Positividade/13-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Positividade/14-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Positividade/15-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Positividade/16-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Positividade/17-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Positividade/18-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Positividade/19-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Positividade/20-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Positividade/21-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Positividade/22-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Positividade/23-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Positividade/24-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Positividade/25-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Positividade/26-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Positividade/27-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Positividade/28-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Positividade/29-min.jpg"


    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        {
            // attachToRoot is false because the fragment returns the view and the framework adds
            // it to the container itself.
            View v = inflater.inflate(R.layout.fragment_positividade, container, false);

            list = v.findViewById(R.id.list40);

            // The click handler reads mStrings by row position, so it relies on the adapter
            // presenting this same array in its own order.
            adapter = new AdapterAll(getActivity(), mStrings);
            list.setAdapter(adapter);

            list.setOnItemClickListener(new AdapterView.OnItemClickListener(){

                @Override
                public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

                    // position comes from the tapped row and indexes the same array the adapter
                    // was built from.
                    String url = mStrings[position];

                    // A fresh task is made for each tap because an AsyncTask instance can be
                    // executed only once. This path shows no toast of its own; the task's
                    // onPreExecute shows one.
                    new DownloadFileAsync().execute(url);

                }
            });
            // Returned view is what getView() later hands back in onViewCreated.
            return v;

        }
    }



    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Runs every time the view is created, so the host activity's title is reset whenever this
        // fragment's view is rebuilt.
        getActivity().setTitle("Positividade");


        // getView() is the view returned from onCreateView, so the adView id must exist in
        // fragment_positividade.
        mAdView = getView().findViewById(R.id.adView);
        // The request is built with a test device id; loadAd then fetches the ad without blocking
        // this method.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();
        mAdView.loadAd(adRequest);
    }
    @Override
    public void onDestroy() {


        // Clears the list's reference to the adapter before the fragment's own teardown runs.
        list.setAdapter(null);
        super.onDestroy();
    }

    /**
     * Same download as the row click, but with a "baixando imagem" toast first; the list's click
     * listener calls the task directly rather than this method.
     */
    public void onItemClick(int position)
    {
        String url = mStrings[position];
        Toast.makeText(getActivity(), "baixando imagem",Toast.LENGTH_LONG).show();
        new DownloadFileAsync().execute(url);

    }

    // Downloads the image to external storage and then offers it for sharing
    class DownloadFileAsync  extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the UI thread before doInBackground, so the folder exists
            // before the output file inside it is opened; FileOutputStream does not create missing
            // parent folders, and without this the open would throw and the task would return the
            // error string.
            File imageDirectory = new File(Environment.getExternalStorageDirectory(), "pastadoapp");
            if (!imageDirectory.exists()) {
                imageDirectory.mkdirs();
            }
            // Shown on the UI thread right as the download starts.
            Toast.makeText(getActivity(),"Carregando Imagem",Toast.LENGTH_SHORT).show();

        }

        @Override
        protected String doInBackground(String... aurl) {
            int count;

            try {

                // Only the first argument is read; execute is always called with one URL here.
                URL url = new URL(aurl[0]);
                URLConnection conexion = url.openConnection();
                // This connection is used only to read the Content-Length header; url.openStream
                // below opens a second connection for the body.
                conexion.connect();

                // URLConnection reports -1 when the server sends no length. The value is only the
                // denominator of the progress percentage.
                int lenghtOfFile = conexion.getContentLength();
                Log.d("ANDRO_ASYNC", "Lenght of file: " + lenghtOfFile);

                InputStream input = new BufferedInputStream(url.openStream());
                // FileOutputStream without the append flag truncates, so an existing img.jpg from
                // an earlier tap is replaced.
                OutputStream output = new FileOutputStream(Environment.getExternalStorageDirectory().getPath() + "/pastadoapp/img.jpg");

                // Reads fill at most 1024 bytes per pass; read may return fewer, which is why
                // count, not the buffer size, is added and written.
                byte data[] = new byte[1024];

                // Kept as long so total*100 cannot overflow int, which would happen past about 21
                // MB with int arithmetic.
                long total = 0;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // Worked example: for a 4096-byte file, the first 1024-byte read gives
                    // 1024*100/4096 = 25, and the last gives 100. The string is delivered to
                    // onProgressUpdate on the UI thread.
                    publishProgress(""+(int)((total*100)/lenghtOfFile));
                    output.write(data, 0, count);
                }

                // The streams are closed only on the success path. Any exception skips these lines
                // and falls into the catch.
                output.flush();
                output.close();
                input.close();

            } catch (Exception e) {
                // Any failure in URL parsing, connecting, reading or writing ends the task here
                // with the exception's text as the result.
                return e.toString();
            }
            // The result is null once the download finished, else the error, which onPostExecute
            // reports.
            return null;

        }
        @Override
        protected void onProgressUpdate(String... progress) {
            // Progress is only logged; no on-screen indicator is updated.
            Log.d("ANDRO_ASYNC",progress[0]);


        }

        /**
         * Runs on the UI thread after doInBackground returns. It shares pastadoapp/img.jpg only
         * when the download worked.
         */
        @Override
        protected void onPostExecute(String erro) {

            // Utils.podeCompartilhar gets this fragment and the error text from doInBackground;
            // when it returns false the method stops and nothing is shared.
            if (!Utils.podeCompartilhar(Positividade.this, erro)) {
                return;
            }
            // Rebuilt from the same pieces as the output path in doInBackground, so both must
            // change together.
            String path = Environment.getExternalStorageDirectory().getPath() +"/pastadoapp/img.jpg";
            File imageFile = new File(path);

            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("image/jpeg");
            // Uri.fromFile gives a file-scheme URI pointing at the downloaded image, attached as
            // the stream the receiving app reads.
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imageFile));
            // The chooser lets the user pick the target app, with the given text as its title;
            // startActivity goes through this fragment, which must still be attached when the task
            // finishes.
            startActivity(Intent.createChooser(shareIntent, "Escolha uma das Opções e Compartilhe"));
        }
    }



}
