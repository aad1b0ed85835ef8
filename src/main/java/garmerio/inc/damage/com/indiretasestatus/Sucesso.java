/*
 * Shows a scrollable list of remote JPEG images under a banner ad, and shares whichever image the
 * user taps. onCreateView binds the URL array to the list. A tap starts a background task that
 * creates a folder on external storage, streams the image bytes into one fixed file there, and
 * then opens a share chooser for that file. All tasks write to and share the same path, so each
 * download replaces the previous file. The download must finish before the share step reads the
 * file, and the order of the task callbacks ensures this.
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
 * Fragment that holds the image list, its adapter and the ad banner; views are looked up in
 * onCreateView and onViewCreated, and the adapter is detached in onDestroy.
 */
public class Sucesso extends Fragment {
    /**
     * Built in onCreateView from mStrings; cleared from the list in onDestroy.
     */
    AdapterAll adapter;
    /**
     * Looked up and loaded in onViewCreated, which runs after onCreateView has returned the
     * inflated layout.
     */
    private AdView mAdView;
    /**
     * Declared but not assigned anywhere in this class, so it stays null.
     */
    ProgressDialog pDialog;

    /**
     * Holds the list found in onCreateView; onDestroy reads it, so it must be set before the
     * fragment is destroyed.
     */
    ListView list;
    // URLs Image
    String[] mStrings = {
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Sucesso/40-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Sucesso/41-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Sucesso/42-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Sucesso/43-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Sucesso/44-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Sucesso/45-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Sucesso/46-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Sucesso/47-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Sucesso/48-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Sucesso/49-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Sucesso/50-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Sucesso/51-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Sucesso/52-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Sucesso/53-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Sucesso/54-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Sucesso/55-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Sucesso/56-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Sucesso/57-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Sucesso/58-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Sucesso/59-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Sucesso/60-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Sucesso/61-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Sucesso/62-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Sucesso/63-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Sucesso/64-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Sucesso/65-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Sucesso/66-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Sucesso/67-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Sucesso/68-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Sucesso/69-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Sucesso/70-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Sucesso/01-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Sucesso/02-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Sucesso/03-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Sucesso/04-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Sucesso/05-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Sucesso/06-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Sucesso/07-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Sucesso/08-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Sucesso/09-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Sucesso/10-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Sucesso/11-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Sucesso/12-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Sucesso/13-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Sucesso/14-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Sucesso/15-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Sucesso/16-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Sucesso/17-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Sucesso/18-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Sucesso/19-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Sucesso/20-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Sucesso/21-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Sucesso/22-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Sucesso/23-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Sucesso/24-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Sucesso/25-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Sucesso/26-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Sucesso/27-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Sucesso/28-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Sucesso/29-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Sucesso/30-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Sucesso/31-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Sucesso/32-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Sucesso/33-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Sucesso/34-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Sucesso/35-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Sucesso/36-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Sucesso/37-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Sucesso/38-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Sucesso/39-min.jpg"
    };


    /**
     * Inflates the layout, feeds the URL array to AdapterAll and wires taps to downloads; the same
     * array is both the adapter's data and the lookup table for clicks, so positions line up with
     * array indexes.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Passing false leaves attaching to the fragment manager; the fragment returns the view
        // instead of adding it to container itself.
        View view = inflater.inflate(R.layout.fragment_sucesso, container, false);

        list = view.findViewById(R.id.list42);

        // mStrings holds 70 URLs, ordered 40 to 70 and then 01 to 39, so list position 0 maps to
        // the file named 40 and position 31 to the file named 01.
        adapter = new AdapterAll(getActivity(), mStrings);
        list.setAdapter(adapter);

        // Image click listener
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // When Image is clicked, download it and share it
                String imageUrl = mStrings[position];


                // A new task per click is required, because an AsyncTask instance can be executed
                // only once.
                // Baixando Imagem
                new DownloadFileAsync().execute(imageUrl);


            }
        });
        // The returned view becomes getView(), which onViewCreated uses to find the ad banner.
        return view;

    }

    /**
     * Runs after onCreateView, so getView() is non-null here and the layout's ad view can be
     * found.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getActivity() is non-null while the view is being created, because the fragment is
        // attached to its activity.
        getActivity().setTitle("Sucesso");

        mAdView = getView().findViewById(R.id.adView);
        // The builder registers one device ID as a test device, so ad requests from that device
        // are marked as test requests.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("8CA50D9B7394342C6294A05A87119B99")
                .build();
        mAdView.loadAd(adRequest);


    }

    /**
     * Detaches the adapter from the list before the normal destroy work runs.
     */
    @Override
    public void onDestroy() {
        list.setAdapter(null);

        super.onDestroy();
    }



    /**
     * Same work as the list's click listener, with an extra long toast first; it indexes mStrings
     * directly, so position must be between 0 and 69.
     */
    public void onItemClick(int position) {

        String imageUrl = mStrings[position];
        Toast.makeText(getActivity(), "baixando imagem", Toast.LENGTH_LONG).show();

        new DownloadFileAsync().execute(imageUrl);

    }


    /**
     * Inner, non-static class so the task can call getActivity() and startActivity() on this
     * fragment. The input is one image URL, progress is a percent string, and the result is null on
     * success and the error otherwise.
     */
    class DownloadFileAsync extends AsyncTask<String, String, String>{

        /**
         * Runs on the main thread before doInBackground, so the target folder exists before any
         * bytes are written.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The folder name here must match the path used in doInBackground and onPostExecute,
            // or the output stream cannot open its file.
            File file = new File(Environment.getExternalStorageDirectory(), "pastadoapp");


            // mkdirs is called only when the folder is missing; it also creates any parent folders
            // that do not exist.
            if (!file.exists()){

                file.mkdirs();
            }
            // getActivity() is called from the main thread here, so showing a toast is allowed.
            Toast.makeText(getActivity(), "Carregando Imagem", Toast.LENGTH_SHORT).show();

        }

        /**
         * Runs on a worker thread with one URL in params[0]; it copies the response body into
         * img.jpg and returns either null or the text of the first exception thrown.
         */
        @Override
        protected String doInBackground(String... params) {
            //baixando imagem

            try {

                // Criando a URL de acordo com o Link do item da list view
                URL url = new URL(params[0]);

                // Por conexao
                URLConnection conexao = url.openConnection();
                // This first connection is used only to read the declared length; the bytes are
                // read later through a second stream from url.openStream().
                conexao.connect();


                // This value is the divisor for the progress percent, so the log line below
                // records it for comparison with the progress values.
                int lenghtFileOfLink = conexao.getContentLength();
                Log.d("ANDRO_ASYNC","Lenght of file: " + lenghtFileOfLink);







                // input stream pra ler o arquivo, ou seja , a leitura dos bytes do arquivo que sera baixado

                InputStream input = new BufferedInputStream(url.openStream());


                // isso aqui é o frmaremos o caminho e o nome da imagem que será baixada




                // output stream pra enviar os dados da imagem pro dispositivo
                // o diretorio de download, a pasta do aplicativo e o nome de man da foto
                OutputStream output = new FileOutputStream(Environment.getExternalStorageDirectory().getPath()+"/pastadoapp/img.jpg");


                //Leitura do Byte
                byte data[] = new byte[1024];

                // total is a long, so total * 100 is computed in long arithmetic and does not
                // overflow int for files larger than about 21 MB.
                long total = 0;

                int count;

                // read returns up to 1024 bytes per call and -1 at end of stream; a 2500-byte body
                // is read as 1024, 1024 and 452.
                while ((count = input.read(data))!= -1){

                    // Example: after two full reads of a 2048-byte file, total is 2048 and the
                    // percent is 2048*100/2048 = 100.
                    total += count;

                    // publicar o progresso em porcentagem

                    publishProgress("" + (int) ((total * 100 ) / lenghtFileOfLink));

                    // Only the first count bytes of the buffer are written, because the last read
                    // usually fills only part of it.
                    output.write(data,0, count);
                }

                // fechando os streams
                output.flush();
                // The output is closed before the method returns, so the whole file is on disk
                // when onPostExecute reads it on the main thread.
                output.close();
                input.close();







            }catch (Exception e){
                // Any failure in URL parsing, connection, reading or writing ends the task here;
                // the exception text becomes the result passed to onPostExecute.
                return e.toString();
            }


            // null tells onPostExecute that the image was saved.
            return null;
        }

        /**
         * Runs on the main thread for each publishProgress call; values[0] is the percent string
         * built in doInBackground.
         */
        @Override
        protected void onProgressUpdate(String... values) {
            // apenas registra o progresso no log
            Log.d("ANDRO_ASYNC", values[0]);
        }

        /**
         * Receives what doInBackground returned: null after the file was written, otherwise the
         * exception text.
         */
        @Override
        protected void onPostExecute(String erro) {
            // The error text and this fragment are passed to Utils.podeCompartilhar; when it
            // returns false the task ends without opening the share chooser.
            if (!Utils.podeCompartilhar(Sucesso.this, erro)) {
                return;
            }




            // finalizado e indo para o post execute, criando o arquivo em file

            File file = new File(Environment.getExternalStorageDirectory().getPath()+"/pastadoapp/img.jpg");

            // An implicit send intent with no target package, so any app that accepts image/jpeg
            // shares can receive it.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("image/jpeg");
            // EXTRA_STREAM carries a file: Uri built from the saved path; the receiving app reads
            // the image from that location.
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            // Wrapping the intent in a chooser makes the system show the app picker with this
            // title on every share, rather than reusing a remembered default.
            startActivity(Intent.createChooser(intent, "Escolha uma das Opções e Compartilhe"));



        }

    }

}
