/*
 * Shows a search-filter dialog for either VOD or EPG search and pre-fills it from the
 * SearchParameters stored in the fragment arguments. onCreateView reads the arguments, registers a
 * storage broadcast receiver, binds the spinners and calls updateControls, which fills every
 * spinner from DataManager lists; the three handled broadcasts rerun updateControls. In VOD mode,
 * a category change goes through updateSpinnerValues, which first converts the on-screen genre and
 * country positions to IDs and then rebuilds both spinners from the new category's lists. onClick
 * maps spinner positions back to IDs in a fresh SearchParameters, hands it to the host activity
 * and dismisses.
 */
package com.zenlera.domrutv.ui.dialogs;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.zenlera.domrutv.App;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.adapter.AdapterSpinnerOneLineText;
import com.zenlera.domrutv.api.DataManager;
import com.zenlera.domrutv.api.entity.Category;
import com.zenlera.domrutv.api.entity.Country;
import com.zenlera.domrutv.api.entity.Genre;
import com.zenlera.domrutv.api.query.SearchEpgBuilder;
import com.zenlera.domrutv.api.query.SearchParameters;
import com.zenlera.domrutv.api.query.SearchVODBuilder;
import com.zenlera.domrutv.receivers.ManagedStorageReceiver;
import com.zenlera.domrutv.ui.components.MultiSelectSpinner;
import com.zenlera.core.utils.platform.Logger;
import com.zenlera.domrutv.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DialogSearchParams extends DialogFragment implements View.OnClickListener, ManagedStorageReceiver.IManagedStorageListener {
    final String LOG_TAG = "DialogSearchParams";

    /**
     * Taken once when the fragment is constructed; every list the spinners show and every
     * position-to-ID lookup in onClick goes through this instance.
     */
    private DataManager mDataManager = App.getDataManager();
    private SearchParameters mSearchParameters;

    private OnSearchParamsSelectedListener mListener;

    private Spinner mSpinnerCategory;
    private MultiSelectSpinner mSpinnerGenre;
    private Spinner mSpinnerCountry;
    private Spinner mSpinnerYear;
    private Spinner mSpinnerSorting;
    private Spinner mSpinnerDefinition;
    /**
     * Records which category's genre and country lists the spinners show right now, so
     * updateSpinnerValues can turn positions into IDs; null or an entry with id -1 means the
     * global lists.
     */
    private Category.CategoryFullInfo mPreviousSelectedCategory = new Category.CategoryFullInfo();
    private ManagedStorageReceiver mBroadcastReceiver;
    /**
     * Picks the layout and data set: true uses categories and the VOD genre, country and sort
     * lists, false uses the EPG lists and the EPG sort order.
     */
    private boolean isShowVODTab;

    public DialogSearchParams() {
    }

    /**
     * Both go into the arguments, so a dialog that the system recreates through the no-argument
     * constructor has them too. The field refers to the caller's own object until the system
     * recreates the dialog. Changes made while the dialog is open (genres, country, isVOD) are
     * visible to the caller.
     */
    public DialogSearchParams(SearchParameters search_params, boolean isShowVODTab) {
        Bundle args = new Bundle();
        args.putParcelable("search_params", search_params);
        args.putBoolean("is_show_vod_tab", isShowVODTab);
        setArguments(args);
    }

    @Override
    public void managedDateStorageUpdated(int what) {
        // Only these three request codes rebuild the controls; a rebuild resets the spinner
        // selections from mSearchParameters, so choices not yet saved there are replaced.
        switch (what) {
            case 4108:
            case 4124:
            case 4125:
                Logger.d(LOG_TAG, "broadcast message received! | request: " + what);
                updateControls();
                break;
            default:
                Logger.e(LOG_TAG, "wrong broadcast message | request: " + what);
                break;
        }
    }

    /**
     * Implemented by the host activity, which receives the parameters built in onClick.
     */
    public interface OnSearchParamsSelectedListener {
        void onSearchParamsSelected(SearchParameters search_params);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception
        try {
            mListener = (OnSearchParamsSelectedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnSearchParamsSelectedListener");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Pairs with attachReceiver in onCreateView; each onCreateView creates and attaches a new
        // receiver, so skipping this would leave the old one registered.
        mBroadcastReceiver.detachReceiver();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        getDialog().setTitle(R.string.text_dialog_search_params_title);
        // The arguments are read here rather than kept from the constructor, so a dialog rebuilt
        // through the no-argument constructor also gets its values.
        mSearchParameters = getArguments().getParcelable("search_params");
        isShowVODTab = getArguments().getBoolean("is_show_vod_tab");

        View v = inflater.inflate(R.layout.dialog_search_params, null);

        // apply click listener
        v.findViewById(R.id.button_apply_settings).setOnClickListener(this);

        // broadcast receiver
        mBroadcastReceiver = new ManagedStorageReceiver(getActivity(), "ru.aximedia.domru_tv.api", this);
        mBroadcastReceiver.attachReceiver();

        mSpinnerCategory = (Spinner) v.findViewById(R.id.spinner_search_params_category);
        // A Spinner can report selections made from code as well as by the user, so the
        // setSelection in updateControls can also reach updateSpinnerValues right after
        // initSpinnerValues has filled the lists.
        mSpinnerCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                updateSpinnerValues(position);
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        mSpinnerGenre = (MultiSelectSpinner) v.findViewById(R.id.spinner_search_params_genre);
        mSpinnerCountry = (Spinner) v.findViewById(R.id.spinner_search_params_country);
        mSpinnerYear = (Spinner) v.findViewById(R.id.spinner_search_params_year);
        mSpinnerSorting = (Spinner) v.findViewById(R.id.spinner_repeat);
        mSpinnerDefinition = (Spinner) v.findViewById(R.id.spinner_search_params_definition);

        // The two branches differ only in the category row, which appears only in VOD mode; the
        // definition row is hidden in both, yet updateControls still fills it and onClick still
        // reads its position.
        if (isShowVODTab) {
            ((View) mSpinnerCategory.getParent()).setVisibility(View.VISIBLE);
            ((View) mSpinnerGenre.getParent()).setVisibility(View.VISIBLE);
            ((View) mSpinnerCountry.getParent()).setVisibility(View.VISIBLE);
            ((View) mSpinnerYear.getParent()).setVisibility(View.VISIBLE);
            ((View) mSpinnerSorting.getParent()).setVisibility(View.VISIBLE);
            ((View) mSpinnerDefinition.getParent()).setVisibility(View.GONE);
        } else {
            ((View) mSpinnerCategory.getParent()).setVisibility(View.GONE);
            ((View) mSpinnerGenre.getParent()).setVisibility(View.VISIBLE);
            ((View) mSpinnerCountry.getParent()).setVisibility(View.VISIBLE);
            ((View) mSpinnerYear.getParent()).setVisibility(View.VISIBLE);
            ((View) mSpinnerSorting.getParent()).setVisibility(View.VISIBLE);
            ((View) mSpinnerDefinition.getParent()).setVisibility(View.GONE);
        }

        // Must run after every spinner field above is assigned, because updateControls uses all of
        // them.
        updateControls();

        return v;
    }

    /**
     * Refills every spinner from DataManager and mSearchParameters: categories, definition and VOD
     * sorting in VOD mode, EPG sorting, genres and countries otherwise, and the year list in both
     * modes.
     */
    private void updateControls() {

        if (isShowVODTab) {
            Category.CategoriesList categories = mDataManager.getCategories();

            // Category list
            int selected_category = categories.getIndexById(mSearchParameters.getCategory());

            AdapterSpinnerOneLineText adapter_category = new AdapterSpinnerOneLineText(getActivity(),
                    R.layout.adapter_spinner_text_left,
                    categories.getTitlesList());

            adapter_category.setDropDownViewResource(R.layout.adapter_spinner_text_center);
            mSpinnerCategory.setAdapter(adapter_category);
            // The category position chosen here decides, through initSpinnerValues, which genre
            // and country lists fill the other two spinners.
            mSpinnerCategory.setSelection(selected_category);

            // Remembered so that a later category change reads the current genre and country
            // positions against these lists.
            mPreviousSelectedCategory = categories.get(selected_category);

            if (mPreviousSelectedCategory != null) {
                initSpinnerValues(selected_category);
            }

            List<String> definitionList = Arrays.asList(getResources().getStringArray(R.array.array_text_spinner_definition));

            AdapterSpinnerOneLineText adapter_definition = new AdapterSpinnerOneLineText(getActivity(),
                    R.layout.adapter_spinner_text_left,
                    definitionList);

            adapter_definition.setDropDownViewResource(R.layout.adapter_spinner_text_center);
            mSpinnerDefinition.setAdapter(adapter_definition);
            // The string array order must match DEFINITION_TYPE, since the stored enum's ordinal
            // is used as the position here and onClick maps the position back with
            // values()[position].
            mSpinnerDefinition.setSelection(mSearchParameters.getDefinitionType().ordinal());

            List<String> sortingList = Arrays.asList(getResources().getStringArray(R.array.array_text_spinner_sorting));

            AdapterSpinnerOneLineText adapter_sorting = new AdapterSpinnerOneLineText(getActivity(),
                    R.layout.adapter_spinner_text_left,
                    sortingList);

            adapter_sorting.setDropDownViewResource(R.layout.adapter_spinner_text_center);
            mSpinnerSorting.setAdapter(adapter_sorting);

            // The stored sort ordinal is only restored when the stored parameters come from a VOD
            // search; an EPG ordinal such as 2 would otherwise select the third VOD sort entry.
            if (mSearchParameters.isVOD) {
                mSpinnerSorting.setSelection(mSearchParameters.getSortType().ordinal());
            }
        } else {
            // This array's order must match SearchEpgBuilder.SORT_TYPE, which onClick indexes by
            // spinner position.
            List<String> sortingList = Arrays.asList(getResources().getStringArray(R.array.array_text_spinner_sorting_ester));

            AdapterSpinnerOneLineText adapter_sorting = new AdapterSpinnerOneLineText(getActivity(),
                    R.layout.adapter_spinner_text_left,
                    sortingList);

            adapter_sorting.setDropDownViewResource(R.layout.adapter_spinner_text_center);
            mSpinnerSorting.setAdapter(adapter_sorting);

            if (!mSearchParameters.isVOD) {
                mSpinnerSorting.setSelection(mSearchParameters.getmSortEsterType().ordinal());
            }

            // Genre list
            Genre.GenresList genres = mDataManager.getEPGGenres();

            // Country list
            Country.CountriesList countries = mDataManager.getEPGCountries();


            // bool_arr runs parallel to strs: entry i is true when the genre at position i has an
            // ID in the stored genres. For stored IDs {7, 12} where 7 sits at index 2 and 12 is
            // absent, only bool_arr[2] is set and 12 is dropped.
            ArrayList<String> strs = genres.getValues();
            boolean[] bool_arr = new boolean[strs.size()];

            Arrays.fill(bool_arr, false);

            long[] genres_id_arr = mSearchParameters.getGenres();
            if (genres_id_arr != null && genres_id_arr.length > 0) {
                for (long id : genres_id_arr) {
                    int index = genres.getIndexById(id);
                    if (index != -1) {
                        bool_arr[index] = true;
                    }
                }
            }

            // spinner
            mSpinnerGenre.setItems(strs, bool_arr, R.string.text_value_not_defined_genre);

            // An empty genre list leaves nothing to pick, so the spinner is disabled.
            mSpinnerGenre.setEnabled(genres.size() > 0);

            // country
            AdapterSpinnerOneLineText adapter_country = new AdapterSpinnerOneLineText(getActivity(),
                    R.layout.adapter_spinner_text_left,
                    countries.getTitlesList());

            adapter_country.setDropDownViewResource(R.layout.adapter_spinner_text_center);
            mSpinnerCountry.setAdapter(adapter_country);

            // A stored country missing from this list falls back to position 0, which onClick
            // never sends as a country.
            int country_index = countries.getIndexById(mSearchParameters.getCountry());
            if (country_index == -1) {
                country_index = 0;
            }
            mSpinnerCountry.setSelection(country_index);

            // A list holding only the entry with id -1 offers no real country, so the spinner is
            // disabled.
            if (countries.size() == 1 && countries.get(0).id == -1) {
                mSpinnerCountry.setEnabled(false);
            } else {
                mSpinnerCountry.setEnabled(true);
            }
        }
        // years
        ArrayList<String> strs_years_list = Utils.getYearsList();

        // The year is matched by its text; when it is not found, position 0 is used, and onClick
        // adds no year for position 0.
        int year_index = strs_years_list.indexOf(String.valueOf(mSearchParameters.getYear()));
        if (year_index == -1) {
            year_index = 0;
        }

        AdapterSpinnerOneLineText adapter_years = new AdapterSpinnerOneLineText(getActivity(),
                R.layout.adapter_spinner_text_left,
                strs_years_list);

        adapter_years.setDropDownViewResource(R.layout.adapter_spinner_text_center);
        mSpinnerYear.setAdapter(adapter_years);
        mSpinnerYear.setSelection(year_index);
        Logger.i("update::", isShowVODTab + " " + mSearchParameters.isVOD + " " + mSearchParameters.getSortType());
        // Runs last because the sort checks above compare against the mode the stored parameters
        // came from; afterwards the stored parameters carry the mode this dialog shows.
        mSearchParameters.isVOD = isShowVODTab;
    }

    /**
     * Fills the genre and country spinners for a category position, where position 0 means all
     * categories and uses the global lists; stored genre IDs and the stored country are reselected
     * where they exist.
     */
    private void initSpinnerValues(int selected_category) {
        Genre.GenresList genres;
        Country.CountriesList countries;

        // If it is 'all categories' item then show
        // default list of genres and countries
        if (selected_category == 0) {
            genres = mDataManager.getGenres();
            countries = mDataManager.getCountries();
        } else {
            Category.CategoriesList categories = mDataManager.getCategories();
            Category.CategoryFullInfo selected_item = categories.get(selected_category);

            // Any other position uses the lists carried by that category entry.
            genres = selected_item.genres;
            countries = selected_item.countries;
        }

        ArrayList<String> strs = genres.getValues();
        boolean[] bool_arr = new boolean[strs.size()];

        Arrays.fill(bool_arr, false);

        long[] genres_id_arr = mSearchParameters.getGenres();
        if (genres_id_arr != null && genres_id_arr.length > 0) {
            for (long id : genres_id_arr) {
                int index = genres.getIndexById(id);
                if (index != -1) {
                    bool_arr[index] = true;
                }
            }
        }

        // spinner
        mSpinnerGenre.setItems(strs, bool_arr, R.string.text_value_not_defined_genre);

        mSpinnerGenre.setEnabled(genres.size() > 0);

        // country
        AdapterSpinnerOneLineText adapter_country = new AdapterSpinnerOneLineText(getActivity(),
                R.layout.adapter_spinner_text_left,
                countries.getTitlesList());

        adapter_country.setDropDownViewResource(R.layout.adapter_spinner_text_center);
        mSpinnerCountry.setAdapter(adapter_country);

        int country_index = countries.getIndexById(mSearchParameters.getCountry());
        if (country_index == -1) {
            country_index = 0;
        }
        mSpinnerCountry.setSelection(country_index);

        if (countries.size() == 1 && countries.get(0).id == -1) {
            mSpinnerCountry.setEnabled(false);
        } else {
            mSpinnerCountry.setEnabled(true);
        }
    }

    /**
     * Runs on each category selection. It first saves the shown genre and country choices as IDs
     * into mSearchParameters using the lists the spinners still hold, then refills both spinners
     * with the new category's lists and reselects the saved IDs. Example: genre id 5 chosen at
     * index 1 under the old category and found at index 3 in the new one gets flag 3 set; if
     * absent there it is not selected.
     */
    private void updateSpinnerValues(int selected_category) {

        Genre.GenresList previous_category_genres;
        Country.CountriesList previous_category_countries;

        // Save selected values of genres and countries
        if (mPreviousSelectedCategory == null || mPreviousSelectedCategory.id == -1) {
            // all categories
            previous_category_genres = mDataManager.getGenres();
            previous_category_countries = mDataManager.getCountries();
        } else {
            previous_category_genres = mPreviousSelectedCategory.genres;
            previous_category_countries = mPreviousSelectedCategory.countries;
        }

        // save genre list
        List<Integer> selected_indices = mSpinnerGenre.getSelectedItems();
        // No selected genres clears the stored genre filter.
        if (selected_indices != null && selected_indices.size() > 0) {
            long[] selected_genres_arr = new long[selected_indices.size()];

            for (int i = 0; i < selected_indices.size(); i++) {
                int genre_index = selected_indices.get(i);
                // These positions refer to the previous category's list, so
                // mPreviousSelectedCategory must describe the lists on screen or the wrong IDs are
                // saved.
                Genre genre_item = previous_category_genres.get(genre_index);

                selected_genres_arr[i] = genre_item.id;
            }
            mSearchParameters.setGenres(selected_genres_arr);
        } else {
            mSearchParameters.setGenres(null);
        }

        Genre.GenresList current_category_genres;
        Country.CountriesList current_category_countries;

        if (selected_category == 0) {
            current_category_genres = mDataManager.getGenres();
            current_category_countries = mDataManager.getCountries();
            // null marks all categories for the next call, where the global lists are used again.
            mPreviousSelectedCategory = null;
        } else {
            Category.CategoriesList categories = mDataManager.getCategories();
            mPreviousSelectedCategory = categories.get(selected_category);
            current_category_genres = mPreviousSelectedCategory.genres;
            current_category_countries = mPreviousSelectedCategory.countries;
        }

        ArrayList<String> genre_strs = current_category_genres.getValues();
        boolean[] genre_bool_arr = new boolean[genre_strs.size()];

        Arrays.fill(genre_bool_arr, false);

        long[] genres_id_arr = mSearchParameters.getGenres();
        if (genres_id_arr != null && genres_id_arr.length > 0) {
            for (long id : genres_id_arr) {
                int index = current_category_genres.getIndexById(id);
                if (index != -1) {
                    genre_bool_arr[index] = true;

                    Genre genre_item = current_category_genres.get(index);
                }
            }
        }

        // spinner
        mSpinnerGenre.setItems(genre_strs, genre_bool_arr, R.string.text_value_not_defined_genre);

        mSpinnerGenre.setEnabled(current_category_genres.size() > 0);


        // country
        int country_index = mSpinnerCountry.getSelectedItemPosition();
        // A position above 0 saves that country's ID, 0 saves the first entry's ID, and -1
        // (nothing selected) leaves the stored country unchanged.
        if (country_index > 0) {
            Country country_item = previous_category_countries.get(country_index);

            // save selected country id to recreate country list
            mSearchParameters.setCountries(country_item.id);
        } else if (country_index == 0) {
            // the no-country entry clears the saved country
            mSearchParameters.setCountries(previous_category_countries.get(0).id);
        }

        AdapterSpinnerOneLineText adapter_country = new AdapterSpinnerOneLineText(getActivity(),
                R.layout.adapter_spinner_text_left,
                current_category_countries.getTitlesList());

        adapter_country.setDropDownViewResource(R.layout.adapter_spinner_text_center);
        mSpinnerCountry.setAdapter(adapter_country);

        // The saved ID is looked up in the new list, so a country shared by both categories stays
        // selected even when its position differs.
        country_index = current_category_countries.getIndexById(mSearchParameters.getCountry());
        if (country_index == -1) {
            country_index = 0;
        }
        mSpinnerCountry.setSelection(country_index);

        // A list holding only the entry with id -1 offers no real country, so the spinner is
        // disabled.
        if (current_category_countries.size() == 1 && current_category_countries.get(0).id == -1) {
            mSpinnerCountry.setEnabled(false);
        } else {
            mSpinnerCountry.setEnabled(true);
        }
    }

    /**
     * Builds a new SearchParameters from the current spinner positions instead of reusing
     * mSearchParameters, mapping each position to an ID through the same lists the spinners were
     * filled from. Position 0 of the category, country and year spinners leaves that filter unset.
     */
    public void onClick(View v) {

        SearchParameters apply_params = new SearchParameters(isShowVODTab);

        if (isShowVODTab) {
            final int selected_category_index = mSpinnerCategory.getSelectedItemPosition();
            final int selected_country_index = mSpinnerCountry.getSelectedItemPosition();

            List<Genre> genres;
            List<Country> countries;

            // add category id
            if (selected_category_index == 0) {
                // Category position 0 means all categories, so no category ID is set and the
                // global lists resolve positions.
                genres = mDataManager.getGenres();
                countries = mDataManager.getCountries();
            } else {
                Category.CategoriesList categories = mDataManager.getCategories();

                // Add category id
                Category.CategoryFullInfo selected_item = categories.get(selected_category_index);

                apply_params.setCategory(selected_item.id);

                genres = selected_item.genres;
                countries = selected_item.countries;
            }

            // add genres id list
            List<Integer> selected_indices = mSpinnerGenre.getSelectedItems();
            if (selected_indices.size() > 0) {
                long[] selected_genres_arr = new long[selected_indices.size()];

                for (int i = 0; i < selected_indices.size(); i++) {
                    int genre_index = selected_indices.get(i);
                    Genre genre_item = genres.get(genre_index);

                    selected_genres_arr[i] = genre_item.id;
                }
                apply_params.setGenres(selected_genres_arr);
            }

            // country
            if (selected_country_index > 0) {
                // The position is read against the selected category's country list, which is the
                // list updateSpinnerValues put into the spinner.
                Country country_item = countries.get(selected_country_index);
                apply_params.setCountries(country_item.id);
            }

            int selected_quality_index = mSpinnerDefinition.getSelectedItemPosition();
            // The definition row is hidden, so this position is the one updateControls restored
            // from the stored definition type.
            apply_params.setDefinitionType(SearchVODBuilder.DEFINITION_TYPE.values()[selected_quality_index]);
            int selected_sort_index = mSpinnerSorting.getSelectedItemPosition();
            apply_params.setSortType(SearchVODBuilder.SORT_TYPE.values()[selected_sort_index]);
        } else {

            int selected_country_index = mSpinnerCountry.getSelectedItemPosition();

            // The EPG lists are fetched again, so positions map correctly only while DataManager
            // returns the same lists that updateControls showed.
            List<Country> countries = mDataManager.getEPGCountries();

            if (selected_country_index > 0) {
                Country country_item = countries.get(selected_country_index);
                apply_params.setCountries(country_item.id);
            }

            List<Genre> genres = mDataManager.getEPGGenres();

            // add genres id list
            List<Integer> selected_indices = mSpinnerGenre.getSelectedItems();
            if (selected_indices.size() > 0) {
                long[] selected_genres_arr = new long[selected_indices.size()];

                for (int i = 0; i < selected_indices.size(); i++) {
                    int genre_index = selected_indices.get(i);
                    Genre genre_item = genres.get(genre_index);

                    selected_genres_arr[i] = genre_item.id;
                }
                apply_params.setGenres(selected_genres_arr);
            }

            int selected_sort_index = mSpinnerSorting.getSelectedItemPosition();

            apply_params.setSortEsterType(SearchEpgBuilder.SORT_TYPE.values()[selected_sort_index]);

        }

        // year
        if (mSpinnerYear.getSelectedItemPosition() > 0) {
            // The year text shown in the spinner is parsed back to an integer.
            apply_params.setYear(Integer.valueOf(mSpinnerYear.getSelectedItem().toString()));
        }

        // pass data to activity
        mListener.onSearchParamsSelected(apply_params);

        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }
}
