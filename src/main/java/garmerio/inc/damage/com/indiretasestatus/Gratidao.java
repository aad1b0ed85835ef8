/*
 * Shows a scrolling list of 70 hosted images and lets the user download one and pass it to another
 * app. onCreateView fills a ListView from mStrings through AdapterAll, and a row tap starts a
 * DownloadFileAsync with the URL at the same index. That task makes sure the folder exists on the
 * UI thread, then copies the bytes to a fixed JPEG path on a worker thread. Back on the UI thread,
 * it asks Utils.podeCompartilhar whether to go on and then opens a share chooser. Every download
 * writes to that same path, so each one replaces the previous file, and onPostExecute rebuilds the
 * path instead of receiving it. onViewCreated sets the screen title and loads the banner ad.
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

/**
 * Screen fragment whose list rows, URL array and download target all use one shared index and one
 * fixed file path; changing either keeps the other code in step only if both sides are edited
 * together.
 */
public class Gratidao extends Fragment {


    /**
     * Assigned in onCreateView and read again in onDestroy, so onDestroy depends on onCreateView
     * having run first.
     */
    ListView list;
    /**
     * Built over mStrings, so the adapter's row positions are the same indexes the click listener
     * uses to read URLs back out of mStrings.
     */
    AdapterAll adapter;
    ProgressDialog pDialog;

    /**
     * Row order is the array order: 30 to 70 come first, then 01 to 29, so position 0 downloads
     * 30-min.jpg and position 41 downloads 01-min.jpg. All 70 entries share one base path and
     * differ only in the file number. String.valueOf on a String literal returns that same text,
     * so each element is just the joined URL.
     */
    String[] mStrings = new String[]{
            String
                    .valueOf("https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status"
                            +

                            "/Mensagens%20b%C3%B4nus/Gratid%C3%A3o/30-min.jpg"),
            String
                    .valueOf("https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status"
                            +

                            "/Mensagens%20b%C3%B4nus/Gratid%C3%A3o/31-min.jpg"),
            String
                    .valueOf("https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status"
                            +

                            "/Mensagens%20b%C3%B4nus/Gratid%C3%A3o/32-min.jpg"),
            String
                    .valueOf("https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status"
                            +

                            "/Mensagens%20b%C3%B4nus/Gratid%C3%A3o/33-min.jpg"),
            String
                    .valueOf("https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status"
                            +

                            "/Mensagens%20b%C3%B4nus/Gratid%C3%A3o/34-min.jpg"),
            String
                    .valueOf("https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status"
                            +

                            "/Mensagens%20b%C3%B4nus/Gratid%C3%A3o/35-min.jpg"),
            String
                    .valueOf("https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status"
                            +

                            "/Mensagens%20b%C3%B4nus/Gratid%C3%A3o/36-min.jpg"),
            String
                    .valueOf("https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status"
                            +

                            "/Mensagens%20b%C3%B4nus/Gratid%C3%A3o/37-min.jpg"),
            String
                    .valueOf("https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status"
                            +
                            "/Mensagens%20b%C3%B4nus/Gratid%C3%A3o/38-min.jpg"),
            String
                    .valueOf("https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status"
                            +
                            "/Mensagens%20b%C3%B4nus/Gratid%C3%A3o/39-min.jpg"),
            String
                    .valueOf("https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status"
                            +
                            "/Mensagens%20b%C3%B4nus/Gratid%C3%A3o/40-min.jpg"),
            String
                    .valueOf("https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status"
                            +
                            "/Mensagens%20b%C3%B4nus/Gratid%C3%A3o/41-min.jpg"),
            String
                    .valueOf("https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status"
                            +
                            "/Mensagens%20b%C3%B4nus/Gratid%C3%A3o/42-min.jpg"),
            String
                    .valueOf("https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status"
                            +
                            "/Mensagens%20b%C3%B4nus/Gratid%C3%A3o/43-min.jpg"),
            String
                    .valueOf("https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status"
                            +
                            "/Mensagens%20b%C3%B4nus/Gratid%C3%A3o/44-min.jpg"),
            String
                    .valueOf("https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status"
                            +
                            "/Mensagens%20b%C3%B4nus/Gratid%C3%A3o/45-min.jpg"),
            String
                    .valueOf("https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status"
                            +
                            "/Mensagens%20b%C3%B4nus/Gratid%C3%A3o/46-min.jpg"),
            String
                    .valueOf("https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status"
                            +
                            "/Mensagens%20b%C3%B4nus/Gratid%C3%A3o/47-min.jpg"),
            String
                    .valueOf("https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status"
                            +
                            "/Mensagens%20b%C3%B4nus/Gratid%C3%A3o/48-min.jpg"),
            String
                    .valueOf("https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status"
                            +
                            "/Mensagens%20b%C3%B4nus/Gratid%C3%A3o/49-min.jpg"),
            String
                    .valueOf("https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status"
                            +
                            "/Mensagens%20b%C3%B4nus/Gratid%C3%A3o/50-min.jpg"),
            String
                    .valueOf("https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status"
                            +

                            "/Mensagens%20b%C3%B4nus/Gratid%C3%A3o/51-min.jpg"),
            String
                    .valueOf("https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status"
                            +

                            "/Mensagens%20b%C3%B4nus/Gratid%C3%A3o/52-min.jpg"),
            String
                    .valueOf("https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status"
                            +
                            "/Mensagens%20b%C3%B4nus/Gratid%C3%A3o/53-min.jpg"),
            String
                    .valueOf("https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status"
                            +
                            "/Mensagens%20b%C3%B4nus/Gratid%C3%A3o/54-min.jpg"),
            String
                    .valueOf("https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status"
                            +
                            "/Mensagens%20b%C3%B4nus/Gratid%C3%A3o/55-min.jpg"),
            String
                    .valueOf("https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status"
                            +
                            "/Mensagens%20b%C3%B4nus/Gratid%C3%A3o/56-min.jpg"),
            String
                    .valueOf("https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status"
                            +
                            "/Mensagens%20b%C3%B4nus/Gratid%C3%A3o/57-min.jpg"),
            String
                    .valueOf("https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status"
                            +
                            "/Mensagens%20b%C3%B4nus/Gratid%C3%A3o/58-min.jpg"),
            String
                    .valueOf("https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status"
                            +
                            "/Mensagens%20b%C3%B4nus/Gratid%C3%A3o/59-min.jpg"),
            String
                    .valueOf("https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status"
                            +
                            "/Mensagens%20b%C3%B4nus/Gratid%C3%A3o/60-min.jpg"),
            String
                    .valueOf("https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status"
                            +
                            "/Mensagens%20b%C3%B4nus/Gratid%C3%A3o/61-min.jpg"),
            String
                    .valueOf("https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status"
                            +
                            "/Mensagens%20b%C3%B4nus/Gratid%C3%A3o/62-min.jpg"),
            String
                    .valueOf("https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status"
                            +
                            "/Mensagens%20b%C3%B4nus/Gratid%C3%A3o/63-min.jpg"),
            String
                    .valueOf("https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status"
                            +
                            "/Mensagens%20b%C3%B4nus/Gratid%C3%A3o/64-min.jpg"),
            String
                    .valueOf("https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status"
                            +
                            "/Mensagens%20b%C3%B4nus/Gratid%C3%A3o/65-min.jpg"),
            String
                    .valueOf("https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status"
                            +
                            "/Mensagens%20b%C3%B4nus/Gratid%C3%A3o/66-min.jpg"),
            String
                    .valueOf("https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status"
                            +
                            "/Mensagens%20b%C3%B4nus/Gratid%C3%A3o/67-min.jpg"),
            String
                    .valueOf("https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status"
                            +
                            "/Mensagens%20b%C3%B4nus/Gratid%C3%A3o/68-min.jpg"),
            String
                    .valueOf("https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status"
                            +
                            "/Mensagens%20b%C3%B4nus/Gratid%C3%A3o/69-min.jpg"),
            String
                    .valueOf("https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status"
                            +
                            "/Mensagens%20b%C3%B4nus/Gratid%C3%A3o/70-min.jpg"),
            String
                    .valueOf("https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status"
                            +

                            "/Mensagens%20b%C3%B4nus/Gratid%C3%A3o/01-min.jpg"),
            String
                    .valueOf("https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status"
                            +

                            "/Mensagens%20b%C3%B4nus/Gratid%C3%A3o/02-min.jpg"),
            String
                    .valueOf("https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status"
                            +

                            "/Mensagens%20b%C3%B4nus/Gratid%C3%A3o/03-min.jpg"),
            String
                    .valueOf("https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status"
                            +

                            "/Mensagens%20b%C3%B4nus/Gratid%C3%A3o/04-min.jpg"),
            String
                    .valueOf("https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status"
                            +

                            "/Mensagens%20b%C3%B4nus/Gratid%C3%A3o/05-min.jpg"),
            String
                    .valueOf("https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status"
                            +

                            "/Mensagens%20b%C3%B4nus/Gratid%C3%A3o/06-min.jpg"),
            String
                    .valueOf("https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status"
                            +

                            "/Mensagens%20b%C3%B4nus/Gratid%C3%A3o/07-min.jpg"),
            String
                    .valueOf("https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status"
                            +

                            "/Mensagens%20b%C3%B4nus/Gratid%C3%A3o/08-min.jpg"),
            String
                    .valueOf("https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status"
                            +

                            "/Mensagens%20b%C3%B4nus/Gratid%C3%A3o/09-min.jpg"),
            String
                    .valueOf("https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status"
                            +

                            "/Mensagens%20b%C3%B4nus/Gratid%C3%A3o/10-min.jpg"),
            String
                    .valueOf("https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status"
                            +

                            "/Mensagens%20b%C3%B4nus/Gratid%C3%A3o/11-min.jpg"),
            String
                    .valueOf("https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status"
                            +

                            "/Mensagens%20b%C3%B4nus/Gratid%C3%A3o/12-min.jpg"),
            String
                    .valueOf("https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status"
                            +

                            "/Mensagens%20b%C3%B4nus/Gratid%C3%A3o/13-min.jpg"),
            String
                    .valueOf("https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status"
                            +

                            "/Mensagens%20b%C3%B4nus/Gratid%C3%A3o/14-min.jpg"),
            String
                    .valueOf("https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status"
                            +

                            "/Mensagens%20b%C3%B4nus/Gratid%C3%A3o/15-min.jpg"),
            String
                    .valueOf("https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status"
                            +

                            "/Mensagens%20b%C3%B4nus/Gratid%C3%A3o/16-min.jpg"),
            String
                    .valueOf("https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status"
                            +

                            "/Mensagens%20b%C3%B4nus/Gratid%C3%A3o/17-min.jpg"),
            String
                    .valueOf("https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status"
                            +

                            "/Mensagens%20b%C3%B4nus/Gratid%C3%A3o/18-min.jpg"),
            String
                    .valueOf("https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status"
                            +

                            "/Mensagens%20b%C3%B4nus/Gratid%C3%A3o/19-min.jpg"),
            String
                    .valueOf("https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status"
                            +

                            "/Mensagens%20b%C3%B4nus/Gratid%C3%A3o/20-min.jpg"),
            String
                    .valueOf("https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status"
                            +

                            "/Mensagens%20b%C3%B4nus/Gratid%C3%A3o/21-min.jpg"),
            String
                    .valueOf("https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status"
                            +

                            "/Mensagens%20b%C3%B4nus/Gratid%C3%A3o/22-min.jpg"),
            String
                    .valueOf("https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status"
                            +

                            "/Mensagens%20b%C3%B4nus/Gratid%C3%A3o/23-min.jpg"),
            String
                    .valueOf("https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status"
                            +

                            "/Mensagens%20b%C3%B4nus/Gratid%C3%A3o/24-min.jpg"),
            String
                    .valueOf("https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status"
                            +

                            "/Mensagens%20b%C3%B4nus/Gratid%C3%A3o/25-min.jpg"),
            String
                    .valueOf("https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status"
                            +

                            "/Mensagens%20b%C3%B4nus/Gratid%C3%A3o/26-min.jpg"),
            String
                    .valueOf("https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status"
                            +

                            "/Mensagens%20b%C3%B4nus/Gratid%C3%A3o/27-min.jpg"),
            String
                    .valueOf("https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status"
                            +

                            "/Mensagens%20b%C3%B4nus/Gratid%C3%A3o/28-min.jpg"),
            String
                    .valueOf("https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status"
                            +

                            "/Mensagens%20b%C3%B4nus/Gratid%C3%A3o/29-min.jpg")
    };

    /**
     * Banner view, found in the inflated layout only in onViewCreated, so it is null before that
     * callback.
     */
    private AdView mAdView;


    /**
     * The framework recreates fragments through a public no-argument constructor, so this one
     * stays empty and all setup happens in the lifecycle callbacks.
     */
    public Gratidao() {
    }


    /**
     * Builds the list screen: it inflates the layout without attaching it (false) because the
     * fragment manager adds the returned view to the container itself.
     */
    @Nullable
    @Override

    public View onCreateView (LayoutInflater inflater,
                              @Nullable ViewGroup container,@Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_gratidao, container,false);

        // The id must exist in fragment_gratidao, or findViewById returns null and setAdapter
        // below throws.
        list = view.findViewById(R.id.list37);

        /**********
         * Criando o adapter e setando ao ListView
         **********/
        adapter = new AdapterAll(getActivity(), mStrings);

        // After this the ListView asks the adapter for rows, so mStrings must be complete before
        // this line runs.
        list.setAdapter(adapter);



        // Anonymous listener that turns a row tap into a download of that row's image.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int
                    i, long id) {
                // The click position i indexes mStrings directly, which holds because the adapter
                // was built from this same array; tapping row 41 reads 01-min.jpg.
                String url = mStrings[i];
                // A fresh task per tap is required because an AsyncTask instance can only be
                // executed once.
                new DownloadFileAsync().execute(url);

            }

        });
        // The returned view becomes getView() for onViewCreated and later callbacks.
        return view;
    }



    /**
     * Runs after onCreateView has returned, so getView() here is the view just built; this is why
     * the ad view lookup sits here rather than in onCreateView.
     */
    @Override
    public void onViewCreated (View view, @Nullable Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);
        // Changes the host activity's title, not anything inside the fragment.
        getActivity().setTitle("Gratidão");

        //Banner
        mAdView = getView().findViewById(R.id.adView);

        // The request names one test device and is otherwise default; loadAd fetches it
        // asynchronously and the banner fills in when the response arrives.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        mAdView.loadAd(adRequest);
    }




    /**
     * Drops the list's reference to the adapter before the fragment is torn down; if onCreateView
     * never ran, list is still null here.
     */
    @Override
    public void onDestroy() {
        list.setAdapter(null);
        super.onDestroy();
    }

    /**
     * Same download path as a row tap, with a long toast first; i must be between 0 and 69,
     * because a larger value throws ArrayIndexOutOfBoundsException before any task starts.
     */
    public void onItemClick(int i) {
        String url;
        url= mStrings[i];
        Toast.makeText(getActivity(), "baixando imagem", Toast.LENGTH_LONG).show();
        new DownloadFileAsync().execute(url);
    }


    /*****************
     * Download Files
     *****************/
    class DownloadFileAsync extends AsyncTask<String, String, String> {

        /**
         * DownloadFileAsync is an inner class, so its callbacks reach the fragment's getActivity()
         * and startActivity(). onPreExecute, onProgressUpdate and onPostExecute run on the UI
         * thread, while doInBackground runs on a worker thread.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Folder under the external storage root that doInBackground and onPostExecute both
            // address by the same literal path string.
            File folder = new File(Environment.getExternalStorageDirectory(),
                    "pastadoapp");

            // FileOutputStream cannot create missing parent directories, so the folder is created
            // here before the worker opens img.jpg inside it.
            if (!folder.exists())
                folder.mkdirs();///cria a pasta

            // Shown on every download start, on top of the longer toast when the download came
            // through onItemClick(int).
            Toast.makeText(getActivity(), "Carregando Imagem", Toast.LENGTH_SHORT).show();
        }

        /**
         * Takes one URL in aurl[0] and returns null on success or the exception text on any
         * failure. That string is the only thing onPostExecute uses to tell the two outcomes
         * apart.
         */
        @Override
        protected String doInBackground(String... aurl) {
            int count;

            try {

                // A malformed URL throws MalformedURLException here, which lands in the catch
                // below and comes back as its toString().
                URL url = new URL(aurl[0]);
                URLConnection conexao = url.openConnection();
                // This first connection is used only to read the reported length; the bytes
                // themselves come from the separate stream opened by url.openStream() below.
                conexao.connect();

                // Used only for the progress figure; it is -1 when the server sends no length,
                // which makes every logged percentage negative.
                int lenghtOfFile = conexao.getContentLength();
                Log.d("ANDRO_ASYNC", "Lenght of file: " + lenghtOfFile);

                InputStream input = new BufferedInputStream(url.openStream());
                // Opening this stream truncates any earlier img.jpg, so the file is only complete
                // after the loop and close() below finish.
                OutputStream output = new FileOutputStream(Environment
                        .getExternalStorageDirectory().getPath()
                        + "/pastadoapp/img.jpg");

                // Copy buffer: each read fills at most 1024 bytes, so a 4096-byte file takes four
                // rounds.
                byte data[] = new byte[1024];

                // Kept as a long so that total * 100 cannot overflow int on large files.
                long total = 0;

                // read returns -1 only at end of stream; count can be less than 1024 on any round,
                // which is why write uses count and not the buffer length.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // Integer percent of bytes so far: with a length of 4096, after the first 1024
                    // bytes this gives 1024*100/4096 = 25. If the reported length is 0, the long
                    // division throws ArithmeticException, which the catch turns into an error
                    // string.
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    // Writes only the count bytes just read, so leftover data from a previous,
                    // fuller buffer is never copied.
                    output.write(data, 0, count);


                }

                // The output is flushed and closed before returning null, so the file is fully on
                // disk by the time onPostExecute hands its path to another app.
                output.flush();
                output.close();
                input.close();
            } catch (Exception e) {
                // Any failure, network or file, ends the task with the exception's text as the
                // result rather than null.
                return e.toString();
            }
            // null means the image was saved. onPostExecute rebuilds the file path itself.
            return null;

        }

        /**
         * Receives the percentage strings from publishProgress on the UI thread and only writes
         * them to the log; nothing on screen shows progress.
         */
        protected void onProgressUpdate(String... progress) {
            Log.d("ANDRO_ASYNC", progress[0]);
        }

        /**
         * erro is null after a finished copy and the exception text otherwise. When
         * podeCompartilhar returns false, the method stops before building any share intent.
         */
        @Override
        protected void onPostExecute(String erro) {
            if (!Utils.podeCompartilhar(Gratidao.this, erro)) {
                return;
            }
            // compartilha a imagem baixada
            String newPath =
                    Environment.getExternalStorageDirectory().getPath()
                            + "/pastadoapp/img.jpg";
            // Same fixed path that doInBackground wrote, so this is always the most recent
            // download.
            File newFile = new File(newPath);

            // Implicit send intent with no target app; which apps can take it is decided by the
            // type and stream set below.
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            // The MIME type is fixed as JPEG, matching the .jpg files in mStrings and the img.jpg
            // name.
            share.setType("image/jpeg");
            // The image is passed as a file URI to the fixed path, not as the bytes themselves.
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(newFile));

            // Wrapping in a chooser shows the app picker with this title on every share, instead
            // of letting a remembered default app take the intent.
            startActivity(Intent.createChooser(share,
                    "Escolha uma das Opções e Compartilhe"));

        }
    }
}
