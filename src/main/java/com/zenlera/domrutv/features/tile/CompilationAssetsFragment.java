package com.zenlera.domrutv.features.tile;

import android.os.Bundle;
import android.view.View;

import com.zenlera.core.api.entities.Compilation;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.features.tile.interfaces.ICompilationAssetsView;
import com.zenlera.domrutv.features.tile.models.CompilationAssetsModel;

/**
 * One row of the assets of a compilation. The compilation id is read from the arguments under the
 * Compilation class name; the row title is the compilation's title, and expanding it opens the
 * compilation.
 */
public class CompilationAssetsFragment extends TileBaseFragment<ICompilationAssetsView, CompilationAssetsModel>
        implements ICompilationAssetsView {

    @Override
    public Class<CompilationAssetsModel> getViewModelClass() {
        return CompilationAssetsModel.class;
    }

    public static CompilationAssetsFragment newInstance(TYPE type, String screenName) {
        CompilationAssetsFragment fragment = new CompilationAssetsFragment();
        Bundle args = new Bundle();
        args.putSerializable(SECTION_TYPE, type);
        args.putString(SCREEN_NAME_ARG, screenName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getViewModel().setCompilationId(getArguments().getLong(Compilation.class.getName()));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setModelView(this);
        getViewModel().getCompilationStyle();
    }

    @Override
    protected void init(TYPE type) {
        // The title is known only once the compilation is loaded; setStyle sets it.
    }

    @Override
    public void setStyle(Compilation compilation) {
        initItem(compilation.title, R.string.allExpand);
    }

    @Override
    public void onExpandAll() {
        getViewModel().getCompilationToExpand();
    }

    @Override
    public void onCompilationExpandAll(Compilation compilation) {
        showCompilationAsset(compilation.id, compilation.getAgeRating());
    }

    @Override
    protected String getActionClick() {
        return "Compilation asset card click";
    }

    @Override
    protected String getActionLink() {
        return "Compilation assets expand click";
    }
}
