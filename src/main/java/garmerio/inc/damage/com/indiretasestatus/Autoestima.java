/*
 * Lists a fixed array of remote JPEG addresses, downloads the one the user taps, and offers the
 * saved file through the system share chooser. onCreateView binds the array to a ListView through
 * AdapterAll, and a row tap hands the address at that position to a new DownloadFileAsync. The
 * task prepares a folder on external storage on the UI thread, streams the image into one fixed
 * file on a worker thread while logging percentage progress, and then lets Utils.podeCompartilhar
 * decide whether a share chooser is opened for that file. onViewCreated sets the host activity's
 * title and requests an ad banner. The array is shared by the list, the click handler and the
 * download, and the fixed file path is shared by the download and share steps, so both must stay
 * in step.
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
 * Holds no arguments or saved state; every instance shows the same content from mStrings, and all
 * behaviour is driven by the view lifecycle and list taps.
 */
public class Autoestima extends Fragment {

    /**
     * Assigned in onCreateView and read again in onDestroy, so it is only set while a view has
     * been created.
     */
    ListView list;
    /**
     * Receives the same array instance as the click handler, so the rows shown and the address
     * downloaded for a position come from one source.
     */
    AdapterAll adapter;
    /**
     * Looked up in onViewCreated from the fragment's own view, then given a single ad request.
     */
    private AdView mAdView;

    ProgressDialog pDialog;
    /**
     * Index i is both the address behind row i and the one downloaded when row i is tapped, so the
     * order of entries is the display order. Moving or inserting an entry changes which image
     * every later row fetches. Each entry is parsed as a URL by doInBackground, so an entry that
     * does not parse makes the task return the exception text instead of saving a file.
     */
    String[] mStrings = {

            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/45-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/46-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/47-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/48-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/49-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/50-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/51-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/52-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/53-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/54-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/55-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/56-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/57-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/58-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/59-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/60-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/61-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/62-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/64-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/65-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/66-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/67-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/68-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/69-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/70-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/71-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/72-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/73-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/74-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/75-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/76-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/77-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/78-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/79-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/80-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/81-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/82-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/83-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/84-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/85-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/86-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/87-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/88-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/89-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/90-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/91-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/92-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/93-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/94-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/95-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/96-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/97-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/98-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/99-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/100-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/101-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/102-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/103-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/104-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/105-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/106-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/107-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/108-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/109-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/110-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/111-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/112-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/113-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/114-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/115-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/116-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/117-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/118-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/119-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/120-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/121-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/122-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/123-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/124-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/125-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/126-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/127-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/128-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/129-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/130-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/131-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/132-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/133-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/134-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/135-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/136-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/137-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/138-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/139-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/140-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/141-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/142-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/143-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/144-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/145-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/146-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/147-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/148-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/149-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/150-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/01-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/02-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/03-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/04-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/05-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/06-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/07-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/08-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/09-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/10-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/11-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/12-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/13-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/14-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/15-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/16-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/17-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/18-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/19-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/20-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/21-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/22-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/23-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/25-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/26-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/27-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/28-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/29-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/30-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/31-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/32-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/33-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/34-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/35-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/36-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/37-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/38-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/39-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/40-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/41-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/42-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/43-min.jpg",
            "https://storage.googleapis.com/bom-dia-boa-tarde-boa-noite/Indiretas%20e%20Status/Mensagens%20b%C3%B4nus/Autoestima/44-min.jpg",


    };

    /**
     * Builds the view and wires the list; the fragment manager attaches the returned view to the
     * container.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view itself; passing the
        // container still lets the layout's parameters be resolved against it.
        View view = inflater.inflate(R.layout.fragment_autoestima, container, false);


        // Searched in the freshly inflated view rather than the activity, because the view is not
        // attached to the window yet at this point.
        list = view.findViewById(R.id.list29);
        // The activity serves as the context, and the array is passed by reference, so the adapter
        // and the tap handler see identical entries.
        adapter = new AdapterAll(getActivity(), mStrings);
        // The adapter is set before the listener, but the order does not matter here because no
        // tap can arrive until the view is shown.
        list.setAdapter(adapter);

        // Each tap downloads and then shares one image; nothing is cached, so tapping the same row
        // twice downloads it twice.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position is used directly as an array index. For example, tapping the
                // first row reads mStrings[0], which is the first address in the array. This
                // relies on the adapter producing its rows in array order.
                String imagem = mStrings[position];
                // A fresh task is created per tap because an AsyncTask instance can be executed
                // only once; execute passes the single address as the varargs array read in
                // doInBackground.
                new DownloadFileAsync().execute(imagem);
            }
        });
        // Returning the view makes the fragment manager call onViewCreated with it, where
        // getView() then yields this same object.
        return view;
    }

    /**
     * Runs right after onCreateView, so getView() is the inflated layout and the adView lookup can
     * succeed.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // After super, the host activity's title is set to this section's name. Then the banner is
        // found in the fragment's layout and a request is built with a test-device id, which makes
        // that device receive test ads instead of live ones.
        super.onViewCreated(view, savedInstanceState);

        //Titulo Fragment
        getActivity().setTitle("Autoestima");

        //Chama o banner
        mAdView = getView().findViewById(R.id.adView);
        //Solicita o banner
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("8CA50D9B7394342C6294A05A87119B99")
                .build();
        // Starts the asynchronous ad load; the banner fills in later, independently of the list
        // and any download.
        mAdView.loadAd(adRequest);


    }
    /**
     * Detaches the adapter from the list before the fragment itself is torn down, so the list no
     * longer holds the adapter or, through it, the array.
     */
    @Override
    public void onDestroy() {
        // Depends on onCreateView having run, since list is only assigned there.
        list.setAdapter(null);
        super.onDestroy();
    }

    /**
     * Same download path as the list's click listener, except that a long toast is shown first;
     * the position must be a valid index into mStrings.
     */
    public void onItemClick(int position) {
        String imagem = mStrings[position];
        // Shown on the UI thread before the task starts, and followed by the shorter toast from
        // onPreExecute.
        Toast.makeText(getActivity(), "baixando imagem", Toast.LENGTH_LONG).show();
        new DownloadFileAsync().execute(imagem);
    }

    /**
     * An inner class, so it can call getActivity() and startActivity() on the enclosing fragment.
     * The first type parameter is the address, the second the progress text, and the third the
     * result, which is the exception text or null.
     */
    class DownloadFileAsync extends AsyncTask<String, String, String> {
        /**
         * Runs on the UI thread before doInBackground, so the folder exists before the worker
         * opens the output file.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Creates the folder before any write because FileOutputStream does not create missing
            // parent directories and throws FileNotFoundException instead.
            File folder = new File(Environment.getExternalStorageDirectory(), "pastadoapp");
            if (!folder.exists()) {
                // The return value is not checked. If creation fails, opening the output file in
                // doInBackground throws, and the catch turns that into the error result.
                folder.mkdirs();
            }
            // getActivity() is called on the UI thread here, which Toast requires.
            Toast.makeText(getActivity(), "Carregando Imagem", Toast.LENGTH_SHORT).show();
        }

        /**
         * Runs on a worker thread, and any exception in the whole transfer ends in the single
         * catch below.
         */
        @Override
        protected String doInBackground(String... url) {

            try {
                // Only url[0] is read; each execute call in this class passes exactly one address.
                URL imageurl = new URL(url[0]);
                // Opens a connection only to read the length the server reports; the image bytes
                // themselves are read through openStream below.
                URLConnection conexao = imageurl.openConnection();
                conexao.connect();

                // The reported length becomes the denominator of the percentage published in the
                // copy loop.
                int lenghtOfFile = conexao.getContentLength();
                // Logged under the same tag as the progress lines, so the length and the
                // percentages can be filtered together.
                Log.d("ANDRO_ASYNC", "Lenght of file: " + lenghtOfFile);

                // The buffering wrapper collects reads from the network, while the loop below
                // still takes at most 1024 bytes per call.
                InputStream input = new BufferedInputStream(imageurl.openStream());
                // Opening a FileOutputStream truncates an existing file, so every download
                // replaces the previous img.jpg; this path must match the one rebuilt in
                // onPostExecute.
                OutputStream output = new FileOutputStream(Environment.getExternalStorageDirectory().getPath() + "/pastadoapp/img.jpg");
                // A 1 KiB buffer, reused for every read.
                byte data[] = new byte[1024];
                // Kept as long so total * 100 is computed without int overflow; for example, a 30
                // MB file gives about 3,000,000,000, which exceeds the int range.
                long total = 0;

                int count;
                // read returns -1 only at end of stream, and it may return fewer than 1024 bytes
                // at any point, so count records how many bytes are valid this pass.
                while ((count = input.read(data)) != -1) {
                    // A running byte count, used only for the percentage below.
                    total += count;
                    // Percentage so far, truncated after the division. For example, with a
                    // reported length of 20480, the first full read gives total 1024, and 1024 *
                    // 100 / 20480 = 5, so "5" is published. A read of 300 bytes after that makes
                    // total 1324, which gives 132400 / 20480 = 6.
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    // Writes only the first count bytes, so stale bytes from an earlier, longer
                    // read never reach the file.
                    output.write(data, 0, count);
                }

                // Flushes and closes the output first, so the file is complete on disk before the
                // result reaches onPostExecute.
                output.flush();
                output.close();
                // The input is closed last; closing the wrapper also closes the network stream it
                // wraps.
                input.close();
            } catch (Exception e) {
                // Any failure (a bad URL, a network error, a missing folder, a write error)
                // becomes a non-null string result. A file left partly written stays at the fixed
                // path.
                return e.toString();
            }
            // The result is null once the image is saved, else the error. The share step rebuilds
            // the file path instead of taking it from here.
            return null;
        }

        /**
         * Overrides AsyncTask's method by signature alone, without the annotation, and runs on the
         * UI thread with the strings passed to publishProgress.
         */
        protected void onProgressUpdate(String... progress) {
            // Only logs; no view shows the percentage.
            Log.d("ANDRO_ASYNC", progress[0]);
        }

        /**
         * onPostExecute runs on the UI thread after doInBackground returns. It builds the share
         * intent from the fixed img.jpg path, and only when the download worked.
         */
        @Override
        protected void onPostExecute(String erro) {
            // Hands the fragment and the result from doInBackground to Utils.podeCompartilhar; a
            // false answer ends here without opening any chooser.
            if (!Utils.podeCompartilhar(Autoestima.this, erro)) {
                // Leaves the saved file, if any, in place; the next download overwrites it.
                return;
            }
            // Must stay identical to the output path in doInBackground. Changing one without the
            // other would share a missing or older file.
            File imagem = new File(Environment.getExternalStorageDirectory().getPath() + "/pastadoapp/img.jpg");
            Intent share = new Intent();
            // ACTION_SEND with a single EXTRA_STREAM offers one attachment to the receiving app.
            share.setAction(Intent.ACTION_SEND);
            // The declared type decides which apps appear in the chooser, and it matches the .jpg
            // file written by the download.
            share.setType("image/jpeg");
            // Uri.fromFile produces a file: scheme URI pointing straight at the saved image.
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imagem));
            // createChooser shows the picker with this title every time rather than letting a
            // default app take over; startActivity is called on the fragment, which starts the
            // chooser through its host activity.
            startActivity(Intent.createChooser(share, "Escolha uma das Opções e Compartilhe"));
        }
    }
}
