/*
 * A fragment that lists the images at the addresses in mStrings through AdapterAll and, on a row
 * tap, downloads the chosen image and offers it for sharing. A tap starts a DownloadFileAsync
 * task. The task makes a folder on external storage on the UI thread, streams the image into a
 * single fixed file on a background thread while logging progress, and then, back on the UI
 * thread, opens a share chooser for that file. Every download writes the same path, so each one
 * replaces the previous image. The view also loads a banner ad once it has been created.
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

public class Dia_dos_pais extends Fragment {

    /**
     * Banner view from the inflated layout; it is set in onViewCreated, so it is null until then.
     */
    private AdView mAdView;

    ListView list;
    AdapterAll adapter;
    ProgressDialog pDialog;

    /**
     * Row order follows this array. A ListView position is used directly as an index into it, so
     * the adapter and both click paths must use this same array. Each entry added here adds one
     * row.
     */
    String[] mStrings={

            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20dos%20pais/40-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20dos%20pais/41-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20dos%20pais/42-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20dos%20pais/44-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20dos%20pais/45-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20dos%20pais/46-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20dos%20pais/48-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20dos%20pais/51-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20dos%20pais/53-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20dos%20pais/54-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20dos%20pais/55-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20dos%20pais/56-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20dos%20pais/57-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20dos%20pais/58-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20dos%20pais/60-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20dos%20pais/61-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20dos%20pais/62-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20dos%20pais/63-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20dos%20pais/66-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20dos%20pais/67-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20dos%20pais/70-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20dos%20pais/71-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20dos%20pais/72-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20dos%20pais/73-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20dos%20pais/74-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20dos%20pais/75-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20dos%20pais/76-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20dos%20pais/77-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20dos%20pais/78-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20dos%20pais/79-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20dos%20pais/80-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20dos%20pais/81-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20dos%20pais/83-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20dos%20pais/01-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20dos%20pais/02-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20dos%20pais/03-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20dos%20pais/04-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20dos%20pais/05-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20dos%20pais/06-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20dos%20pais/07-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20dos%20pais/08-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20dos%20pais/09-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20dos%20pais/10-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20dos%20pais/11-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20dos%20pais/12-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20dos%20pais/13-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20dos%20pais/14-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20dos%20pais/15-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20dos%20pais/16-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20dos%20pais/17-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20dos%20pais/18-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20dos%20pais/19-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20dos%20pais/21-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20dos%20pais/22-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20dos%20pais/23-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20dos%20pais/24-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20dos%20pais/25-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20dos%20pais/26-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20dos%20pais/27-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20dos%20pais/28-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20dos%20pais/29-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20dos%20pais/30-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20dos%20pais/31-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20dos%20pais/33-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20dos%20pais/34-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20dos%20pais/36-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20dos%20pais/39-min.jpg",

    };


    /**
     * Builds the list view and wires row taps to downloads. The ad is set up later, in
     * onViewCreated, which runs only after this method returns.
     */
    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup group, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to group
        // itself. Passing group still gives the root view its layout parameters.
        View v = inflater.inflate(R.layout.fragment_dia_dos_pais, group, false);

        list=v.findViewById(R.id.list35);
        // The adapter gets the host activity as its context and the same URL array the click
        // handler indexes.
        adapter = new AdapterAll(getActivity(), mStrings);
        list.setAdapter(adapter);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The position is the row index, so tapping the first row downloads mStrings[0].
                // Any position from this adapter stays within the array.
                String url = mStrings[position];
                // A fresh task is made for each tap because an AsyncTask instance can be executed
                // only once.
                new DownloadFileAsync().execute(url);


            }

        });

        return v;
    }

    /**
     * Runs after onCreateView has returned its view, which is why getView() is non-null here.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Sets the host activity's title while this fragment is shown.
        getActivity().setTitle("Feliz Dia dos Pais");

        mAdView = getView().findViewById(R.id.adView);
        // Builds an ad request that carries a test device entry. loadAd then fetches the ad
        // asynchronously into the banner.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Overrides Fragment.onDestroy even without the annotation. Removing the adapter before super
     * drops the list's reference to AdapterAll and the activity context it was given.
     */
    public void onDestroy(){
        list.setAdapter(null);
        super.onDestroy();
    }
    /**
     * Shows a long toast and starts the same download as a row tap. The position must lie between
     * 0 and mStrings.length - 1, or the array access throws ArrayIndexOutOfBoundsException before
     * any task starts.
     */
    public void onItemClick(int position)
    {
        String url = mStrings[position];


        Toast.makeText(getActivity(), "baixando imagem",
                Toast.LENGTH_LONG).show();

        new DownloadFileAsync().execute(url);
    }
    /**
     * Inner non-static task: it calls getActivity() and startActivity() on the enclosing fragment,
     * so the fragment must still be attached when onPreExecute runs on the UI thread;
     * onPostExecute checks it first.
     */
    class DownloadFileAsync extends AsyncTask<String, String, String> {

        /**
         * Runs on the UI thread before doInBackground. This guarantees the target folder is
         * created before the output file is opened.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();


            // The folder path here must match the one built in doInBackground and onPostExecute.
            // The result of mkdirs is not checked, so a failure shows up later when the file
            // cannot be opened, and it is returned as the error string.
            File file = new File(Environment.getExternalStorageDirectory(), "pastadoapp");
            if (!file.exists()) {
                file.mkdirs();
            }
            Toast.makeText(getActivity(), "Carregando Imagem", Toast.LENGTH_SHORT).show();
        }


        /**
         * Returns null when the whole image has been written and e.toString() for any exception.
         * That value becomes the erro argument of onPostExecute.
         */
        @Override
        protected String doInBackground(String... aurl) {
            int count;

            try {

                // Only the first argument is used, and execute is always given exactly one URL.
                URL url = new URL(aurl[0]);
                // This connection is used only to read the length header. The bytes themselves
                // come from url.openStream below, which opens its own connection.
                URLConnection conexion = url.openConnection();
                conexion.connect();

                // This is -1 when the server sends no length. That value only feeds the progress
                // figure.
                int lenghtOfFile = conexion.getContentLength();
                Log.d("ANDRO_ASYNC", "Lenght of file: " + lenghtOfFile);

                InputStream input = new BufferedInputStream(url.openStream());
                // FileOutputStream truncates any existing img.jpg, so a new download replaces the
                // old image rather than adding to it.
                OutputStream output = new FileOutputStream(Environment.getExternalStorageDirectory().getPath() + "/pastadoapp/img.jpg" );

                // A 1024-byte buffer, so a 204800-byte image takes at least 200 reads.
                byte data[] = new byte[1024];

                long total = 0;

                // read returns -1 only at end of stream. Any read may fill less than the whole
                // buffer, for example 300 bytes on the last pass.
                while ((count = input.read(data)) != -1) {
                    total += count;

                    // The percentage is computed as (total * 100) / length, so 51200 bytes read of
                    // 204800 gives 25. When the server sends no length, getContentLength is -1 and
                    // the value turns negative; it is only logged. A length of 0 makes the
                    // division throw, which the catch below reports.
                    publishProgress(""+(int)((total*100)/lenghtOfFile));

                    // Writes only the count bytes just read. Writing the full buffer after a short
                    // read would append leftover bytes from the previous pass.
                    output.write(data, 0, count);
                }

                // Flushing and closing the output before returning means the file is complete by
                // the time onPostExecute shares it.
                output.flush();
                output.close();
                input.close();
            } catch (Exception e) {
                // Any failure, whether from the URL, the connection, the file or the division,
                // ends the copy here. The error text is passed on instead of being thrown.
                return e.toString();
            }
            // Null marks success for onPostExecute.
            return null;

        }


        /**
         * Runs on the UI thread with each value passed to publishProgress and only writes it to
         * the log. It overrides AsyncTask even without the annotation.
         */
        protected void onProgressUpdate(String... progress) {
            Log.d("ANDRO_ASYNC",progress[0]);

        }

        /**
         * Runs on the UI thread after doInBackground, receiving null on success or the exception
         * text on failure.
         */
        @Override
        protected void onPostExecute(String erro) {

            // The fragment and the result are handed to Utils.podeCompartilhar. When it returns
            // false, nothing is shared.
            if (!Utils.podeCompartilhar(Dia_dos_pais.this, erro)) {
                return;
            }
            // Rebuilds the exact path doInBackground wrote to. Changing one path without the other
            // would share a different or missing file.
            File file = new File(Environment.getExternalStorageDirectory().getPath() + "/pastadoapp/img.jpg" );

            Intent intent = new Intent();
            // ACTION_SEND together with the stream extra below lets any app that accepts a JPEG
            // receive the image.
            intent.setAction(Intent.ACTION_SEND);

            intent.setType("image/jpeg");
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            // Wrapping the intent in a chooser makes the system show the app list with this title
            // every time, instead of reusing a default handler.
            startActivity(Intent.createChooser(intent, "Escolha uma das Opções e Compartilhe"));

        }
    }

}
