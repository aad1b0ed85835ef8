/*
 * Shows 63 fixed image addresses as rows of a list with a banner ad below, and turns a tap on a
 * row into a download of that image followed by a system share. onCreateView hands the array to
 * the list's adapter and wires the click listener; onViewCreated sets the screen title and loads
 * the ad. Each tap starts a new DownloadFileAsync, which creates the folder on the UI thread,
 * copies the bytes off it, then asks Utils.podeCompartilhar whether to share the result. Every
 * download writes to the same img.jpg, so each one replaces the file from the one before.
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

public class Mentirosos extends Fragment {
    /**
     * Looked up from the fragment's view in onViewCreated and used only there to load the banner.
     */
    private AdView mAdView;

    /**
     * Set in onCreateView and given a null adapter again in onDestroy.
     */
    ListView list;
    ProgressDialog pDialog;
    AdapterAll adapter;

    /**
     * A row's position is used directly as the index here, both by the list listener and by
     * onItemClick(int), so the order of entries is the order of rows and downloads.
     */
    String[] mStrings = {
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mentirosos/01.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mentirosos/02.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mentirosos/03.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mentirosos/04.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mentirosos/05.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mentirosos/06.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mentirosos/07.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mentirosos/08.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mentirosos/09.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mentirosos/10.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mentirosos/11.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mentirosos/12.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mentirosos/13.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mentirosos/14.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mentirosos/15.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mentirosos/16.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mentirosos/17.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mentirosos/18.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mentirosos/19.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mentirosos/20.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mentirosos/21.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mentirosos/22.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mentirosos/23.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mentirosos/24.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mentirosos/25.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mentirosos/26.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mentirosos/27.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mentirosos/28.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mentirosos/29.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mentirosos/30.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mentirosos/31.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mentirosos/32.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mentirosos/33.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mentirosos/34.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mentirosos/35.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mentirosos/36.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mentirosos/37.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mentirosos/38.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mentirosos/39.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mentirosos/40.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mentirosos/41.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mentirosos/42.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mentirosos/43.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mentirosos/44.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mentirosos/45.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mentirosos/46.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mentirosos/47.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mentirosos/48.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mentirosos/49.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mentirosos/50.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mentirosos/51.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mentirosos/52.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mentirosos/53.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mentirosos/54.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mentirosos/55.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mentirosos/56.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mentirosos/57.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mentirosos/58.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mentirosos/59.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mentirosos/60.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mentirosos/61.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mentirosos/62.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mentirosos/63.jpg",
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_mentirosos, container, false);
        list = v.findViewById(R.id.list26);
        // The adapter gets this same array, which keeps row positions and array indices in step.
        adapter = new AdapterAll(getActivity(), mStrings);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position comes straight from the ListView, so it indexes mStrings only as long
                // as the adapter's rows follow that array's order.
                String selectedFromList = mStrings[position];
                // An AsyncTask instance can run only once, so each tap builds a new one; two quick
                // taps run two tasks that write the same file.
                new DownloadFileAsync().execute(selectedFromList);
            }
        });

        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable  Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title is set here, after the view exists and the fragment is attached to its
        // activity.
        getActivity().setTitle("Mentirosos");

        //Banner Ads
        mAdView = getView().findViewById(R.id.adView);
        // The request marks one device ID as a test device before loading the banner.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("8CA50D9B7394342C6294A05A87119B99").build();
        mAdView.loadAd(adRequest);
        //Banner Ads

    }

    @Override
    public void onDestroy() {
        // Drops the adapter from the list before the fragment is destroyed, so the list no longer
        // refers to it.
        list.setAdapter(null);
        super.onDestroy();
    }

    /**
     * This follows the same download-and-share path as the list listener, with a longer toast
     * first. position must lie in 0..62, or the array lookup throws.
     */
    public void onItemClick(int position)
    {
        String url = mStrings[position];
        // Unlike the list listener, this path shows a long toast before the task starts, and the
        // task then shows its own short toast.
        Toast.makeText(getActivity(), "baixando imagem", Toast.LENGTH_LONG).show();
        //execultando download async
        new DownloadFileAsync().execute(url);
    }

    /**
     * Takes the image URL as its input, reports progress as percentage text, and returns the error
     * text or null. It is an inner class so it can call the fragment's getActivity() and
     * startActivity().
     */
    class DownloadFileAsync extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // criando pasta image pasta app
            File f = new File(Environment.getExternalStorageDirectory(), "pastadoapp");
            if (!f.exists()) {
                f.mkdirs();
            }

            // Shown each time a download starts, before any bytes arrive.
            Toast.makeText(getActivity(), "Carregando Imagem", Toast.LENGTH_SHORT).show();
        }
        @Override
        protected String doInBackground(String... aurl) {
            int count;
            try {

                // Only the first argument is read, so execute() is always called with one URL.
                URL url = new URL(aurl[0]);
                URLConnection conection = url.openConnection();
                conection.connect();
                // The length comes from the response header and is used only as the divisor in the
                // percentage below.
                int lenghtOfFile = conection.getContentLength();
                Log.d("ANDRO_ASYNC", "Lenght of file: " + lenghtOfFile);

                // entrada para ler da URL
                InputStream input = new BufferedInputStream(url.openStream());
                // Output stream
                OutputStream output = new FileOutputStream(Environment.getExternalStorageDirectory().getPath() + "/pastadoapp/img.jpg");

                // Each read fills at most 1024 bytes of this buffer.
                byte data[] = new byte[1024];

                long total = 0;

                // read() returns -1 at end of stream. Only count bytes are written on each pass
                // because the last read usually fills the buffer only in part.
                while ((count = input.read(data)) != -1) {
                    // total is a long, so total * 100 below stays correct even for files larger
                    // than about 21 MB.
                    total += count;
                    // publicando progresso
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    // escrevendo dados no arquivo
                    output.write(data, 0, count);
                }
                // fechando stream
                output.flush();
                output.close();
                input.close();
            } catch (Exception e) {
                // Any failure in the connection, the read or the write ends the task here. Its
                // text becomes the result that onPostExecute receives as erro.
                return e.toString();
            }

            // A null result marks success for onPostExecute.
            return null;
        }
        /**
         * Progress is only written to the log under the same tag as the length; nothing on screen
         * changes.
         */
        protected void onProgressUpdate(String... progress) {
            // registrando progresso percentual
            Log.d("ANDRO_ASYNC", progress[0]);
        }

        /**
         * This runs on the UI thread after doInBackground, which returns null on success and the
         * error otherwise. The share points at the fixed path rather than at the returned value.
         */
        @Override
        protected void onPostExecute(String erro) {
            // Utils.podeCompartilhar gets this fragment and the result text. When it returns
            // false, no share is started.
            if (!Utils.podeCompartilhar(Mentirosos.this, erro)) {
                return;
            }
            // baixado arquivo após execução a imagem

            File files = new File(Environment.getExternalStorageDirectory().getPath() + "/pastadoapp/img.jpg");
            Intent share = new Intent();
            // ACTION_SEND with the image/jpeg type lets apps that accept a single JPEG stream
            // offer to receive it.
            share.setAction(Intent.ACTION_SEND);
            share.setType("image/jpeg");
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(files));
            // The chooser lets the user pick the receiving app each time instead of using a saved
            // default.
            startActivity(Intent.createChooser(share, "Escolha uma das Opções e Compartilhe"));

        }

    }
}
