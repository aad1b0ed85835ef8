package garmerio.inc.damage.com.indiretasestatus;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Shows one category at a time, Status first; the options menu switches between the 14, each
 * entry under the title that its fragment sets.
 */
public class MainActivity extends FragmentActivity {

    static final String[] TITULOS = {"Status", "Autoestima", "Caráter", "Decepção",
            "Feliz Dia das Mães", "Feliz Dia dos Pais", "Gratidão", "Incentivo", "Maturidade",
            "Mentirosos", "Namorado(a)", "Positividade", "Sucesso", "Traição"};
    static final Class<?>[] CATEGORIAS = {Status.class, Autoestima.class, Carater.class,
            Decepcao.class, Dia_das_maes.class, Dia_dos_pais.class, Gratidao.class, Incentivo.class,
            Maturidade.class, Mentirosos.class, Namorado.class, Positividade.class, Sucesso.class,
            Traicao.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // After a restart the fragment manager brings back the category that was shown.
        if (savedInstanceState == null)
            mostra(0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        for (int i = 0; i < TITULOS.length; i++)
            menu.add(Menu.NONE, i, i, TITULOS[i]);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        mostra(item.getItemId());
        return true;
    }

    private void mostra(int categoria) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, Fragment.instantiate(this, CATEGORIAS[categoria].getName()))
                .commit();
    }
}
