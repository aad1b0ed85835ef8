/*
 * Shows a list of image URLs in a fragment. When a row is tapped, it downloads that image to a
 * fixed file on external storage and opens a share chooser for it. onCreateView binds the URL
 * array to the list through AdapterAll and wires each tap to a new DownloadFileAsync, and
 * onViewCreated then sets the title and loads a banner ad. The task runs in three steps:
 * onPreExecute makes the target folder on the UI thread, doInBackground copies the bytes on a
 * worker thread and returns null or an error string, and onPostExecute passes that string to
 * Utils.podeCompartilhar before sharing. Every download writes the same img.jpg, so each finished
 * download replaces the previous file.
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
 * Instances of the inner DownloadFileAsync keep a reference to this fragment, which they use for
 * getActivity, for the Dia_das_maes.this argument and for startActivity.
 */
public class Dia_das_maes extends Fragment {

    /**
     * Set in onCreateView and stripped of its adapter in onDestroy, so onDestroy relies on
     * onCreateView having run first.
     */
    ListView list;
    /**
     * Built over mStrings itself, so a row position and an index into mStrings refer to the same
     * URL as long as the adapter keeps the array order.
     */
    AdapterAll adapter;
    /**
     * Looked up in onViewCreated rather than onCreateView, through getView() instead of the local
     * view.
     */
    private AdView mAdView;
    ProgressDialog pDialog;

    /**
     * Row positions index this array directly, both in the list listener and in onItemClick(int),
     * so a position outside its bounds throws ArrayIndexOutOfBoundsException. The first group runs
     * from file 40 to 80 and the second from 01 to 39, so the higher-numbered images come first in
     * array order.
     */
    String[] mStrings = {
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20das%20m%C3%A3es/40-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20das%20m%C3%A3es/41-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20das%20m%C3%A3es/42-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20das%20m%C3%A3es/43-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20das%20m%C3%A3es/45-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20das%20m%C3%A3es/46-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20das%20m%C3%A3es/47-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20das%20m%C3%A3es/48-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20das%20m%C3%A3es/49-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20das%20m%C3%A3es/52-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20das%20m%C3%A3es/53-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20das%20m%C3%A3es/54-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20das%20m%C3%A3es/55-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20das%20m%C3%A3es/57-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20das%20m%C3%A3es/58-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20das%20m%C3%A3es/59-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20das%20m%C3%A3es/60-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20das%20m%C3%A3es/61-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20das%20m%C3%A3es/62-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20das%20m%C3%A3es/63-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20das%20m%C3%A3es/65-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20das%20m%C3%A3es/67-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20das%20m%C3%A3es/69-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20das%20m%C3%A3es/70-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20das%20m%C3%A3es/71-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20das%20m%C3%A3es/72-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20das%20m%C3%A3es/74-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20das%20m%C3%A3es/77-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20das%20m%C3%A3es/79-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20das%20m%C3%A3es/80-min.jpg",

            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20das%20m%C3%A3es/01-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20das%20m%C3%A3es/02-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20das%20m%C3%A3es/03-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20das%20m%C3%A3es/04-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20das%20m%C3%A3es/05-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20das%20m%C3%A3es/06-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20das%20m%C3%A3es/07-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20das%20m%C3%A3es/08-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20das%20m%C3%A3es/09-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20das%20m%C3%A3es/10-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20das%20m%C3%A3es/11-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20das%20m%C3%A3es/12-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20das%20m%C3%A3es/13-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20das%20m%C3%A3es/15-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20das%20m%C3%A3es/16-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20das%20m%C3%A3es/17-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20das%20m%C3%A3es/18-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20das%20m%C3%A3es/19-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20das%20m%C3%A3es/20-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20das%20m%C3%A3es/21-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20das%20m%C3%A3es/22-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20das%20m%C3%A3es/23-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20das%20m%C3%A3es/25-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20das%20m%C3%A3es/26-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20das%20m%C3%A3es/27-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20das%20m%C3%A3es/29-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20das%20m%C3%A3es/30-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20das%20m%C3%A3es/31-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20das%20m%C3%A3es/32-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20das%20m%C3%A3es/33-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20das%20m%C3%A3es/34-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20das%20m%C3%A3es/35-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20das%20m%C3%A3es/36-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20das%20m%C3%A3es/37-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20das%20m%C3%A3es/38-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Feliz%20dia%20das%20m%C3%A3es/39-min.jpg"
    };


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself. Passing true would attach it twice.
        View v = inflater.inflate(R.layout.fragment_dia_das_maes,container,false);

        // list34 must exist in fragment_dia_das_maes, or findViewById returns null and setAdapter
        // below throws.
        list = v.findViewById(R.id.list34);

        adapter = new AdapterAll(getActivity(),mStrings);

        list.setAdapter(adapter);

        // A fresh DownloadFileAsync is created on every tap because an AsyncTask instance can be
        // executed only once.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping row 0 yields the 40-min.jpg URL, and row 30 is the first entry of the
                // second group, 01-min.jpg.
                String url = mStrings[position];
                //download here
                new DownloadFileAsync().execute(url);
            }
        });


        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The superclass call comes first, and the rest of this method runs after onCreateView has
        // returned v.
        super.onViewCreated(view, savedInstanceState);

        //seta nome do fragmento
        getActivity().setTitle("Feliz Dia das Mães");



        // getView() returns the view built in onCreateView, so adView must live in the same layout
        // as list34.
        mAdView = getView().findViewById(R.id.adView);
        // The builder marks the given device id as a test device, so requests from that device are
        // served test ads.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("TEST_DEVICE_ID_PLACEHOLDER")
                .build();
        // loadAd starts an asynchronous request, and nothing here listens for its outcome.
        mAdView.loadAd(adRequest);

    }


    @Override
    public void onDestroy() {
        // Detaching the adapter before super.onDestroy drops the list's hold on it. This
        // dereferences list, so it assumes the view was created.
        list.setAdapter(null);
        super.onDestroy();
    }


    /**
     * Performs the same download as the list listener, but shows a toast first; the same index
     * rules for mStrings apply.
     */
    public void onItemClick(int position) {
        String url = mStrings[position];
        //download here
        Toast.makeText(getActivity(),"baixando imagem",Toast.LENGTH_LONG).show();
        // Each call starts a new task, for the same single-execute reason as in the list listener.
        new DownloadFileAsync().execute(url);
    }

    //Start Download Async Task
    class DownloadFileAsync extends AsyncTask<String, String, String> {

        /**
         * Runs on the UI thread before doInBackground, so the folder exists before the
         * FileOutputStream opens a file inside it.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            //create directory here
            File f = new File(Environment.getExternalStorageDirectory(),"pastadoapp");
            // The result of mkdirs is not checked. If the folder is still missing, the
            // FileOutputStream in doInBackground throws FileNotFoundException, and that becomes
            // the error string.
            if(!f.exists()) //if not exits create folder
                f.mkdirs();

            // This toast shows for every download, including those started from the list listener,
            // which shows no toast of its own.
            Toast.makeText(getActivity(),"Carregando Imagem", Toast.LENGTH_SHORT).show();
        }

        /**
         * Runs on a worker thread. aurl[0] is the URL passed to execute, and any further arguments
         * are ignored.
         */
        @Override
        protected String doInBackground(String... aurl) {
            // Holds the byte count of each read, or -1 once the stream ends and the loop stops.
            int count;


            try {

                URL url = new URL(aurl[0]);
                // The connection opened here is used only to read the content length. The bytes
                // come from url.openStream() below, which opens a separate stream.
                URLConnection conexion = url.openConnection();
                conexion.connect();
                // this will be useful so that you can show a tipical 0-100%
                // progress bar
                int lenghtOfFile = conexion.getContentLength();
                // lenghtOfFile is only logged and used as the divisor for the progress value; it
                // plays no part in how many bytes are copied.
                Log.d("ANDRO_ASYNC", "Lenght of file: " + lenghtOfFile);

                // BufferedInputStream wraps the stream, so the 1024-byte reads below draw from an
                // in-memory buffer.
                InputStream input = new BufferedInputStream(url.openStream());

                //root path
                OutputStream output = new FileOutputStream(Environment.getExternalStorageDirectory().getPath()+"/pastadoapp/img.jpg");

                // Copy buffer: each read fills at most 1024 bytes of it.
                byte data[] = new byte[1024];

                // total is a long, so total*100 below is computed in long arithmetic and does not
                // overflow int for files above about 21 MB (2^31 / 100 bytes).
                long total = 0;

                // Example: a 2048-byte file read in two full chunks takes total to 1024 and then
                // 2048, publishing "50" and then "100".
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    publishProgress(""+(int)((total*100)/lenghtOfFile));
                    // Only count bytes are written, so a short final read does not copy stale
                    // bytes left in the buffer from the previous chunk.
                    output.write(data, 0, count);
                }

                // flush pushes any bytes still held by the stream to img.jpg before the file is
                // closed.
                output.flush();
                output.close();
                input.close();

            } catch (Exception e) {
                // Any exception, such as a malformed URL, a network failure or a missing folder,
                // ends the task with its toString as the result, and onPostExecute receives it as
                // erro.
                return e.toString();
            }
            // The result is null on success; otherwise onPostExecute gets the error.
            return null;

        }

        /**
         * Runs on the UI thread with each string published by doInBackground. The percentage only
         * goes to the log; nothing on screen changes.
         */
        @Override
        protected void onProgressUpdate(String... progress) {
            Log.d("ANDRO_ASYNC",progress[0]);
        }

        /**
         * This runs after doInBackground. It shares img.jpg only when the download worked, and
         * reports a failure instead.
         */
        @Override
        protected void onPostExecute(String erro) {

            // The fragment and the result string go to Utils.podeCompartilhar, and a false return
            // stops here before any File or Intent is built.
            if (!Utils.podeCompartilhar(Dia_das_maes.this, erro)) {
                return;
            }
            // This path must match the one doInBackground wrote to: the same external storage
            // root, folder name and file name.
            File f = new File(Environment.getExternalStorageDirectory().getPath()+"/pastadoapp/img.jpg");
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            // The MIME type is fixed to image/jpeg, matching the .jpg file that every download
            // writes.
            share.setType("image/jpeg");
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f));
            // startActivity goes through the fragment, so it must still be attached, as checked
            // above.
            startActivity(Intent.createChooser(share, "Escolha uma das Opções e Compartilhe"));
        }

    }




}
