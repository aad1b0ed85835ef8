package garmerio.inc.damage.com.indiretasestatus;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * One row per URL, in array order, so that a row's position is its index in the fragment's
 * mStrings. Each row shows the image at its URL, fetched off the UI thread into the cache folder.
 */
public class AdapterAll extends BaseAdapter {

    private Activity activity;
    private String[] data;

    public AdapterAll(Activity a, String[] d) {
        activity = a;
        data = d;
    }

    @Override
    public int getCount() {
        return data.length;
    }

    @Override
    public Object getItem(int position) {
        return data[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        if (vi == null)
            vi = activity.getLayoutInflater().inflate(R.layout.list_row, parent, false);
        ImageView image = vi.findViewById(R.id.image);
        // A recycled row may still be loading its old URL; the tag tells which URL it shows now.
        image.setTag(data[position]);
        image.setImageDrawable(null);
        // Not on the serial executor, so that thumbnails never hold back a tapped download.
        new CarregaImagem(image, data[position]).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return vi;
    }

    class CarregaImagem extends AsyncTask<Void, Void, Bitmap> {

        private ImageView image;
        private String url;

        CarregaImagem(ImageView image, String url) {
            this.image = image;
            this.url = url;
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            File file = new File(activity.getCacheDir(), String.valueOf(url.hashCode()));
            try {
                if (!file.exists()) {
                    InputStream is = new URL(url).openStream();
                    OutputStream os = new FileOutputStream(file);
                    Utils.CopyStream(is, os);
                    os.close();
                    is.close();
                }
            } catch (Exception e) {
                // A broken copy would stand in the cache for good; the next view fetches it anew.
                file.delete();
            }
            return BitmapFactory.decodeFile(file.getPath());
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (url.equals(image.getTag()))
                image.setImageBitmap(bitmap);
        }
    }
}
