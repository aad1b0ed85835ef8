/*
 * Shows a fixed list of image addresses in a ListView and, when a row is tapped, downloads that
 * image in the background and opens the system share chooser for it. onCreateView builds the list
 * through AdapterAll from mStrings, and the click listener hands the chosen string to a new
 * DownloadFileAsync. That task creates the app folder on external storage, streams the image into
 * one fixed file, and on completion asks Utils.podeCompartilhar whether to go on before sending an
 * ACTION_SEND intent for that file. onViewCreated sets the screen title and loads a banner ad.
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

public class Carater extends Fragment {
    /**
     * Assigned in onCreateView and used again in onDestroy, so onDestroy relies on onCreateView
     * having run for this instance.
     */
    ListView list;
    AdapterAll adapter;
    ProgressDialog pDialog;
    private AdView mAdView;


    /**
     * Holds 73 image addresses. Both the adapter and the click handlers read this same array, so a
     * row's position is used directly as an index into it, and the row order on screen follows the
     * order written here.
     */
    String[] mStrings = {
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Car%C3%A1ter/01-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Car%C3%A1ter/02-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Car%C3%A1ter/03-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Car%C3%A1ter/04-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Car%C3%A1ter/05-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Car%C3%A1ter/06-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Car%C3%A1ter/07-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Car%C3%A1ter/08-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Car%C3%A1ter/09-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Car%C3%A1ter/10-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Car%C3%A1ter/11-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Car%C3%A1ter/12-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Car%C3%A1ter/13-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Car%C3%A1ter/14-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Car%C3%A1ter/15-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Car%C3%A1ter/16-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Car%C3%A1ter/17-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Car%C3%A1ter/18-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Car%C3%A1ter/19-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Car%C3%A1ter/20-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Car%C3%A1ter/21-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Car%C3%A1ter/22-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Car%C3%A1ter/23-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Car%C3%A1ter/24-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Car%C3%A1ter/25-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Car%C3%A1ter/26-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Car%C3%A1ter/27-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Car%C3%A1ter/28-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Car%C3%A1ter/29-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Car%C3%A1ter/30-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Car%C3%A1ter/31-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Car%C3%A1ter/32-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Car%C3%A1ter/33-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Car%C3%A1ter/34-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Car%C3%A1ter/35-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Car%C3%A1ter/36-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Car%C3%A1ter/37-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Car%C3%A1ter/38-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Car%C3%A1ter/39-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Car%C3%A1ter/40-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Car%C3%A1ter/41-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Car%C3%A1ter/42-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Car%C3%A1ter/43-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Car%C3%A1ter/44-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Car%C3%A1ter/45-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Car%C3%A1ter/46-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Car%C3%A1ter/47-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Car%C3%A1ter/48-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Car%C3%A1ter/49-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Car%C3%A1ter/50-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Car%C3%A1ter/51-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Car%C3%A1ter/52-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Car%C3%A1ter/53-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Car%C3%A1ter/54-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Car%C3%A1ter/55-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Car%C3%A1ter/56-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Car%C3%A1ter/57-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Car%C3%A1ter/58-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Car%C3%A1ter/59-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Car%C3%A1ter/60-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Car%C3%A1ter/61-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Car%C3%A1ter/62-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Car%C3%A1ter/63-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Car%C3%A1ter/64-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Car%C3%A1ter/65-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Car%C3%A1ter/66-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Car%C3%A1ter/67-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Car%C3%A1ter/68-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Car%C3%A1ter/69-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Car%C3%A1ter/70-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Car%C3%A1ter/71-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Car%C3%A1ter/72-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Car%C3%A1ter/73-min.jpg"
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the Fragment framework adds the returned view to the
        // container itself; passing true would attach it twice.
        View view = inflater.inflate(R.layout.fragment_carater, container, false);
        list = view.findViewById(R.id.list21);
        // The adapter receives the same array the click listener indexes, which keeps row
        // positions and addresses aligned.
        adapter = new AdapterAll(getActivity(), mStrings);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos,
                                    long l) {
                // pos is the tapped row's index in that shared array, so tapping the third row
                // (pos 2) downloads the third address in mStrings.
                String item = mStrings[pos];

                // A fresh task is created on every tap because an AsyncTask instance can be
                // executed only once; two quick taps start two downloads that both target the same
                // output file.
                new DownloadFileAsync().execute(item);
            }
        });
        return view;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title is set on the hosting activity each time this view is created, replacing
        // whatever title the previously shown screen left there.
        getActivity().setTitle("Car\u00e1ter");

        // Carrega o anúncio
        mAdView = getView().findViewById(R.id.adView);
        // The builder registers one test device id so that device receives test ads, while every
        // other device makes a normal ad request.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("8CA50D9B7394342C6294A05A87119B99").build();
        mAdView.loadAd(adRequest);

    }

    @Override
    public void onDestroy() {
        // Detaching the adapter before the framework's own teardown drops the list's reference to
        // it when the fragment is destroyed.
        list.setAdapter(null);
        super.onDestroy();
    }


    /**
     * Follows the same download path as the list's click listener but first shows a long toast;
     * position must lie between 0 and 72, or the array access throws before any task starts.
     */
    public void onItemClick(int position) {
        String item = mStrings[position];
        Toast.makeText(getActivity(), "baixando imagem", Toast.LENGTH_LONG).show();
        new DownloadFileAsync().execute(item);
    }

    /**
     * Takes the image address as input, reports progress as percentage text, and returns the
     * exception text on failure or null on success, which onPostExecute uses to decide whether to
     * share.
     */
    class DownloadFileAsync extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The folder has to exist before doInBackground opens the output file, because
            // FileOutputStream does not create missing parent directories.
            File folder = new File(Environment.getExternalStorageDirectory(),
                    "pastadoapp");
            if (!folder.exists()) {
                folder.mkdirs();
            }
            // onPreExecute runs on the UI thread, which is why a Toast can be shown here and not
            // from doInBackground.
            Toast.makeText(getActivity(), "Carregando Imagem", Toast.LENGTH_SHORT).show();

        }

        @Override
        protected String doInBackground(String... aurl) {
            int count;

            try {

                // Only the first argument is read; any further strings passed to execute are
                // ignored.
                URL url = new URL(aurl[0]);
                URLConnection conexion = url.openConnection();
                conexion.connect();

                // The reported length is used only for the log line and the progress percentage,
                // not to limit how many bytes are read.
                int lenghtOfFile = conexion.getContentLength();
                Log.d("ANDRO_ASYNC", "Lenght of file: " + lenghtOfFile);

                // The body is read through url.openStream(), a separate stream from conexion,
                // which served only to obtain the length.
                InputStream input = new BufferedInputStream(url.openStream());
                // Every download writes to the same fixed file name, so each new image overwrites
                // the previous one and the share step always sends the most recent download.
                OutputStream output = new FileOutputStream(Environment
                        .getExternalStorageDirectory().getPath()
                        + "/pastadoapp/img.jpg");

                // Copies in 1024-byte chunks; read may return fewer bytes, and count records how
                // many were actually filled.
                byte data[] = new byte[1024];

                long total = 0;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // Percentage is computed in long arithmetic before the int cast: after 5120
                    // bytes of a 10240-byte file, 5120 * 100 / 10240 gives 50, published as the
                    // string "50".
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    output.write(data, 0, count);
                }

                // Flushing and closing the output before returning makes sure the whole file is on
                // storage by the time onPostExecute reads it.
                output.flush();
                output.close();
                input.close();
            } catch (Exception e) {
                // Any failure during connecting, reading or writing is returned as the exception's
                // text rather than thrown, and that text becomes onPostExecute's argument.
                return e.toString();
            }
            // A null result marks success for onPostExecute.
            return null;

        }

        @Override
        protected void onProgressUpdate(String... progress) {
            // Progress values only go to the log; nothing on screen is updated with them.
            Log.d("ANDRO_ASYNC", progress[0]);

        }

        @Override
        protected void onPostExecute(String erro) {
            // The helper receives the fragment and the error text, which is null on success; when
            // it returns false the share step is skipped entirely.
            if (!Utils.podeCompartilhar(Carater.this, erro)) {
                return;
            }
            // This path must match the one doInBackground wrote to, otherwise the intent would
            // point at a different file than the one downloaded.
            File imagePath = new File(Environment.getExternalStorageDirectory().getPath()
                    + "/pastadoapp/img.jpg");
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("image/jpeg");
            // The image is passed as a file Uri for the stored file, so the receiving app reads it
            // from external storage rather than from the network.
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imagePath));
            // Wrapping the intent in a chooser makes the system ask the user which app to share
            // with each time instead of reusing a default.
            startActivity(Intent.createChooser(intent, "Escolha uma das Op\u00e7\u00f5es e Compartilhe"));
        }

    }
}
