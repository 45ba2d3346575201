/*
 * Shows a list of contacts as rows, followed by one extra "add" row. setContacts appends a blank
 * Contact to the given list, so the last position holds that extra item; bind turns it into the
 * add row. Every other row shows a contact, with an unconfirmed marker and a delete button. Clicks
 * are passed to the ContactActionListener. setContacts must run before the adapter is attached,
 * because getItemCount and bindItemViewHolder read the list.
 */
package com.zenlera.domrutv.features.profile.detail.info;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlera.core.api.entities.Contact;
import com.zenlera.domrutv.R;

public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ViewHolder> {
    private Contact.ContactsList contacts;
    private ContactActionListener listener;

    public ContactAdapter() {
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(layoutInflater.inflate(R.layout.list_item_contact, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        bindItemViewHolder(viewHolder, position);
    }

    public void bindItemViewHolder(ViewHolder holder, int position) {
        // isLast compares the position with size minus one. With two real contacts the list holds
        // three items, and only position 2 becomes the add row.
        holder.bind(contacts.get(position), position == contacts.size() - 1);
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    /**
     * The blank Contact is added to the caller's list object itself, so the caller sees the extra
     * entry too.
     */
    public void setContacts(Contact.ContactsList contacts) {
        this.contacts = contacts;
        this.contacts.add(new Contact());
    }

    public void setListener(ContactActionListener listener) {
        this.listener = listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.contact_title)
        TextView title;
        @InjectView(R.id.contact_delete)
        ImageView delete;
        @InjectView(R.id.contact_add)
        ImageView add;
        @InjectView(R.id.not_activated)
        ImageView notActivated;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.inject(this, itemView);
        }

        /**
         * Each branch sets every visibility again because rows are reused. notActivated starts
         * hidden and is shown only for a contact that is not confirmed.
         */
        public void bind(Contact contact, boolean isLast) {
            notActivated.setVisibility(View.GONE);

            if (isLast) {
                title.setText(R.string.profile_add);
                delete.setVisibility(View.GONE);
                add.setVisibility(View.VISIBLE);

                itemView.setOnClickListener(ContactAdapter.ViewHolder.this::onAddClick);
            } else {
                title.setText(contact.value);
                delete.setVisibility(View.VISIBLE);
                add.setVisibility(View.GONE);

                if (!contact.isConfirmed()) {
                    notActivated.setVisibility(View.VISIBLE);
                }

                // getItemCount includes the add row, so a count of 2 means one real contact, and
                // its delete button is hidden. Example: one phone gives a count of 2 and no delete
                // button; two phones give 3, and both rows can be deleted.
                if (getItemCount() <= 2) {
                    delete.setVisibility(View.GONE);
                } else {
                    delete.setVisibility(View.VISIBLE);
                    delete.setOnClickListener(view -> onDeleteClick(contact, view));
                }
            }
        }

        private void onAddClick(View view) {
            listener.onAddClicked(view);
        }

        private void onDeleteClick(Contact contact, View view) {
            listener.onDeleteClicked(contact);
        }
    }

    public interface ContactActionListener {
        void onAddClicked(View view);

        void onDeleteClicked(Contact contact);
    }
}
