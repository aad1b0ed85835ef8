/*
 * Shows a list of 70 remote images in a fragment with a banner ad, and lets the user share one by
 * tapping its row. onCreateView builds the list from mStrings and sends each row tap to a new
 * DownloadFileAsync. That task creates the folder on the UI thread, copies the chosen image to a
 * fixed file on external storage in the background, then asks Utils.podeCompartilhar on the UI
 * thread whether to send that file through a share chooser. The only thing passed between the two
 * halves is the background result: null on success, or the exception text on failure.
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

public class Maturidade extends Fragment  {


    /**
     * Banner view, looked up in onViewCreated. It stays null until then.
     */
    private AdView mAdView;
    /**
     * Assigned in onCreateView and read again in onDestroy.
     */
    ListView list;
    AdapterAll adapter;

    ProgressDialog pDialog;


    /**
     * Image addresses in display order. A row tap indexes this array by row position, so entry 0
     * is row 0 as long as AdapterAll shows the array in its own order. Adding or removing an
     * address changes the list length with no other edit.
     */
    String[] mStrings = {
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Maturidade/01.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Maturidade/02.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Maturidade/03.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Maturidade/04.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Maturidade/05.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Maturidade/06.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Maturidade/07.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Maturidade/08.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Maturidade/09.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Maturidade/10.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Maturidade/11.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Maturidade/12.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Maturidade/13.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Maturidade/14.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Maturidade/15.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Maturidade/16.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Maturidade/17.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Maturidade/18.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Maturidade/19.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Maturidade/20.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Maturidade/21.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Maturidade/22.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Maturidade/23.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Maturidade/24.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Maturidade/25.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Maturidade/26.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Maturidade/27.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Maturidade/28.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Maturidade/29.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Maturidade/30.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Maturidade/31.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Maturidade/32.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Maturidade/33.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Maturidade/34.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Maturidade/35.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Maturidade/36.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Maturidade/37.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Maturidade/38.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Maturidade/39.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Maturidade/40.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Maturidade/41.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Maturidade/42.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Maturidade/43.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Maturidade/44.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Maturidade/45.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Maturidade/46.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Maturidade/47.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Maturidade/48.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Maturidade/49.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Maturidade/50.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Maturidade/51.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Maturidade/52.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Maturidade/53.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Maturidade/54.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Maturidade/55.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Maturidade/56.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Maturidade/57.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Maturidade/58.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Maturidade/59.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Maturidade/60.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Maturidade/61.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Maturidade/62.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Maturidade/63.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Maturidade/64.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Maturidade/65.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Maturidade/66.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Maturidade/67.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Maturidade/68.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Maturidade/69.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Maturidade/70.jpg",
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_maturidade, container, false);

        list = v.findViewById(R.id.list25);


        // getActivity() is non-null here because onCreateView only runs while the fragment is
        // attached.
        adapter = new AdapterAll(getActivity(), mStrings);
        list.setAdapter(adapter);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView <?> parent, View v, int position, long id) {



                // A new task is made for each tap, because an AsyncTask instance can only be
                // executed once.
                String url = mStrings[position];
                new DownloadFileAsync().execute(url);


            }

        });

        return  v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The title is set each time the view is created, so it is restored when returning to this
        // fragment.
        getActivity().setTitle("Maturidade");

        // getView() returns the view built in onCreateView, the same object as view, so the adView
        // id must exist in fragment_maturidade.
        mAdView = getView().findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder()
                // Add a test device to show Test Ads

                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();

        // loadAd fetches the banner asynchronously and returns at once.
        mAdView.loadAd(adRequest);


    }

    @Override
    public void onDestroy() {

        // Detaches AdapterAll from the list before teardown. list was set in onCreateView, so this
        // expects that method to have run.
        list.setAdapter(null);

        super.onDestroy();

    }


    /**
     * Same download path as a row tap, but it first shows a toast. position must be in
     * 0..mStrings.length-1 or the array access throws.
     */
    public void onItemClick(int position)
    {


        String url = mStrings[position];

        // The toast appears before the task starts. execute then runs onPreExecute at once, which
        // shows its own short toast, so this path shows two toasts.
        Toast.makeText(getActivity(), "baixando imagem", Toast.LENGTH_LONG).show();
        new DownloadFileAsync().execute(url);

    }


    /**
     * Every download writes to the same path, pastadoapp/img.jpg. Each new download overwrites the
     * previous one, and the share step sends that path once its download has worked.
     */
    class DownloadFileAsync  extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Runs on the UI thread before doInBackground starts, so the folder exists by the time
            // the background step opens img.jpg inside it.
            File root = Environment.getExternalStorageDirectory();

            File dir = new File(root, "pastadoapp");
            if (!dir.exists()) {
                dir.mkdirs();
            }

            Toast.makeText(getActivity(), "Carregando Imagem",Toast.LENGTH_SHORT).show();
        }

        @Override
        protected String doInBackground(String... aurl) {
            int count;

            try {

                // Only the first URL passed to execute is used, and each caller passes exactly
                // one.
                URL url = new URL(aurl[0]);
                URLConnection conexion = url.openConnection();
                conexion.connect();

                // The length comes from this first connection. The bytes are read below through
                // url.openStream(), which opens another connection to the same URL.
                int lenghtOfFile = conexion.getContentLength();
                Log.d("ANDRO_ASYNC", "Lenght of file: " + lenghtOfFile);

                InputStream input = new BufferedInputStream(url.openStream());
                // FileOutputStream truncates an existing img.jpg, so the previous image is
                // replaced rather than appended to.
                OutputStream output = new FileOutputStream(Environment
                        .getExternalStorageDirectory().getPath() + "/pastadoapp/img.jpg");

                // Copies in 1 KB chunks. count is the number of bytes actually read and can be
                // less than 1024, so only data[0..count) is written.
                byte data[] = new byte[1024];

                long total = 0;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // Percent of bytes received so far. For a 4096-byte file, after the first full
                    // chunk total is 1024, and 1024*100/4096 = 25. total is a long, so total*100
                    // stays in range even for files larger than about 21 MB, where an int product
                    // would overflow.
                    publishProgress(""+(int)((total*100)/lenghtOfFile));
                    output.write(data, 0, count);
                }

                // Flushing and closing before returning ensures every byte is written before
                // onPostExecute hands the path to another app.
                output.flush();
                output.close();
                input.close();

            } catch (Exception e) {
                // The exception text becomes the task result, which onPostExecute receives as
                // erro.
                return e.toString();
            }
            // Any exception ends the copy. onPostExecute then reports it and shares nothing.
            return null;

        }
        /**
         * Runs on the UI thread once for each publishProgress call. It only logs the percent
         * string and updates no view.
         */
        protected void onProgressUpdate(String... progress) {

            Log.d("ANDRO_ASYNC",progress[0]);



        }

        @Override
        protected void onPostExecute(String erro) {

            // Utils.podeCompartilhar receives the fragment and the background result, and sharing
            // continues only when it returns true. A null erro means the copy finished.
            if (!Utils.podeCompartilhar(Maturidade.this, erro)) {
                return;
            }
            File file = new File(Environment
                    .getExternalStorageDirectory().getPath() + "/pastadoapp/img.jpg");

            Intent i = new Intent();
            i.setAction(Intent.ACTION_SEND);
            i.setType("image/jpeg");
            // Uri.fromFile gives a file URI for the same fixed path the background step wrote.
            i.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));

            // createChooser makes the system show the app picker with this title every time,
            // instead of using a remembered default app.
            startActivity(Intent.createChooser(i,"Escolha uma das Opções e Compartilhe"));

        }
    }
}
